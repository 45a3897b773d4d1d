/*
 * Supplies equality and hashing that compare image models by content rather than identity. Two
 * ImageModel arguments are compared field by field, and any other pair falls back to
 * ObjectUtils.areEqual or hashCode. hashOf combines the same fields that areEqual checks, so
 * models it calls equal get equal hashes.
 */
package unnamed;

import android.content.Context;

public final class ImageModelEqualityDelegate {
    public static final ImageModelEqualityDelegate DEFAULT = new ImageModelEqualityDelegate();

    public final boolean areEqual(Object previous, Object next) {
        if (this != next) {
            if (!(previous instanceof ImageModel) || !(next instanceof ImageModel)) {
                return ObjectUtils.areEqual(previous, next);
            }
            ImageModel previousModel = (ImageModel) previous;
            Context context = previousModel.context;
            ImageModel nextModel = (ImageModel) next;
            // The models are equal only if context, data, both keys, extras, resolver and both
            // modes all match; the keys may be null, while data and extras are compared with
            // equals.
            if (!ObjectUtils.areEqual(context, nextModel.context) || !previousModel.data.equals(nextModel.data) || !ObjectUtils.areEqual(previousModel.primaryKey, nextModel.primaryKey) || !previousModel.extras.equals(nextModel.extras) || !ObjectUtils.areEqual(previousModel.secondaryKey, nextModel.secondaryKey) || !ObjectUtils.areEqual(previousModel.resolver, nextModel.resolver) || previousModel.primaryMode != nextModel.primaryMode || previousModel.secondaryMode != nextModel.secondaryMode) {
                return false;
            }
        }
        return true;
    }

    public final int hashOf(Object obj) {
        int i;
        // A value that is not a model hashes as its own hashCode, and null gives 0.
        if (!(obj instanceof ImageModel)) {
            if (obj != null) {
                i = obj.hashCode();
            } else {
                i = 0;
            }
            return i;
        }
        ImageModel model = (ImageModel) obj;
        int hashCode = model.context.hashCode();
        // A 31-multiplier fold over context, data, primaryKey, extras (through HashUtils.combine),
        // secondaryKey, resolver, primaryMode and secondaryMode, in that order; a null key counts
        // as 0.
        int hashCode2 = (model.data.hashCode() + (hashCode * 31)) * 31;
        String primaryKey = model.primaryKey;
        int hashCode3 = HashUtils.combine(model.extras, (hashCode2 + (primaryKey != null ? primaryKey.hashCode() : 0)) * 31, 31);
        String secondaryKey = model.secondaryKey;
        return model.secondaryMode.hashCode() + ((model.primaryMode.hashCode() + ((model.resolver.hashCode() + ((hashCode3 + (secondaryKey != null ? secondaryKey.hashCode() : 0)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AsyncImageModelEqualityDelegate.Default";
    }
}
