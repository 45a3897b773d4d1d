/*
 * Click listener for a contact row whose action code picks one of three reactions: open the bound
 * contact, pass the click on to the row's click target, or search for the contact.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ContactHolder holder;

    public ActionClickListener(ContactHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ContactActionHandler handler = this.holder.presenter.wrapper;
                // Nothing happens when the presenter has no handler or the holder has no contact
                // yet.
                if (handler != null) {
                    Contact contact = this.holder.contact;
                    if (contact != null) {
                        handler.handleItemClick(contact);
                    }
                }
                return;
            }
            case 1:
                // callOnClick runs the target's own listener, so this view acts like a tap on the
                // target.
                this.holder.binding.clickTarget.callOnClick();
                return;
            default: {
                ContactActionHandler handler = this.holder.presenter.wrapper;
                if (handler != null) {
                    // Unlike action 0, the contact is passed even when null.
                    handler.searchContact(this.holder.contact);
                }
                return;
            }
        }
    }
}
