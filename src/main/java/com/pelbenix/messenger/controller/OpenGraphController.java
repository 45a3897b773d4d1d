package com.pelbenix.messenger.controller;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Link previews of one account's chat screen: finds the links in a typed text, the ones the
 * screen may show a preview for.
 */
public final class OpenGraphController {
    private static final OpenGraphController[] instances = new OpenGraphController[AccountManager2.MAX_ACCOUNTS];

    private OpenGraphController() {
    }

    public static OpenGraphController getInstance(int account) {
        synchronized (instances) {
            OpenGraphController controller = instances[account];
            if (controller == null) {
                controller = new OpenGraphController();
                instances[account] = controller;
            }
            return controller;
        }
    }

    /** The web links in the text, in their order; none for null or empty text. */
    public final List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }
}
