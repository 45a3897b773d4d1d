package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The view binding of res/layout/native_banner.xml, as the view-binding compiler writes it for a
 * layout whose root is a merge tag: the views are inflated into the given parent, which is the
 * binding's root, and found once by id.
 */
public final class NativeBannerBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final LinearLayout container;
    public final ImageView bannerIcon;
    public final TextView title;
    public final TextView subtitle;
    public final Button ctaButton;

    private NativeBannerBinding(ViewGroup rootView) {
        this.rootView = rootView;
        container = rootView.findViewById(R.id.container);
        bannerIcon = rootView.findViewById(R.id.banner_icon);
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
        ctaButton = rootView.findViewById(R.id.cta_button);
    }

    @NonNull
    public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.native_banner, parent);
        return new NativeBannerBinding(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
