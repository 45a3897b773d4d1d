package unnamed;

import java.util.List;

/**
 * One field of a bot form, as BotCell parses it from the message's form JSON. The tag is the view
 * tag BotCell gives the field's input (its index offset by the field type), so the submit handler
 * can find the input again and read its value.
 */
public final class FormItem {
    /** The key the field's value is submitted under. */
    public String name;
    /** text, textarea, checkbox, select, radio, inbuilt, hidden or submit. */
    public String type;
    public String label;
    /** A hidden field's value, or an inbuilt field's scanner ("barcode", "qrcode"). */
    public String value;
    /** A text field whose input is masked like a password. */
    public boolean secure;
    /** The choices of a select or radio field. */
    public List<FormOption> options;
    public int tag;

    public final String getType() {
        return type;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isSecure() {
        return secure;
    }

    public final List<FormOption> getOptions() {
        return options;
    }

    public final void setTag(int tag) {
        this.tag = tag;
    }
}
