/*
 * List item that wraps one non-null PanelActionUiModel and delegates equals and hashCode to it, so
 * two containers are equal exactly when their models are.
 */
package unnamed;

public final class PanelActionItemContainer implements ListItemModel {
    public final PanelActionUiModel uiModel;

    public PanelActionItemContainer(PanelActionUiModel uiModel) {
        // Throws NullPointerException on a null model, which lets hashCode call uiModel.hashCode
        // without a check.
        uiModel.getClass();
        this.uiModel = uiModel;
    }

    public final PanelActionUiModel getUiModel() {
        return this.uiModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PanelActionItemContainer)) {
            return false;
        }
        PanelActionItemContainer panelActionItemContainer = (PanelActionItemContainer) obj;
        return CoroutineLaunchers.areEqual(this.uiModel, panelActionItemContainer.uiModel);
    }

    public int hashCode() {
        return this.uiModel.hashCode();
    }

    public String toString() {
        return "PanelActionItemContainerUiModel(uiModel=" + this.uiModel + ")";
    }
}
