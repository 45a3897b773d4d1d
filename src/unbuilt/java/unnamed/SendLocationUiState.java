/*
 * Immutable snapshot of the send-location screen. It holds the chosen point, share mode and
 * duration, an optional pending location request, the map type, whether live location may be sent,
 * and the list of share modes. DEFAULT is built once in the static initializer. equals, hashCode
 * and toString all cover the same seven fields, so two states built from equal values compare
 * equal and hash alike.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class SendLocationUiState {

    public static final SendLocationUiStateCompanion Companion = new SendLocationUiStateCompanion();
    /**
     * DEFAULT starts at LocationDefaults.DEFAULT_LOCATION with a text share mode using the default
     * text and a 15-minute duration. It has no requested location, a normal map, live location
     * allowed and an empty share-mode list.
     */
    public static final SendLocationUiState DEFAULT;
    public final LatLng selectedLocation;
    public final ShareMode selectedLocationShareMode;
    public final ShareDuration selectedLocationShareDuration;
    public final RequestedLocation requestedLocation;
    public final MapType mapType;
    public final boolean isAllowToSendLiveLocation;
    public final List shareModes;

    static {
        LatLng defaultLocation = LocationDefaults.DEFAULT_LOCATION;
        LatLng selectedLocation = LocationDefaults.DEFAULT_LOCATION;
        MapType mapType = MapType.NORMAL;
        ShareModeTexts.Companion.getClass();
        UiText uiText = ShareModeTexts.defaultText;
        TextShareMode shareMode = new TextShareMode(uiText);
        ShareDuration duration = ShareDuration.MINUTE_15;
        EmptyItems shareModes = EmptyItems.INSTANCE;
        DEFAULT = new SendLocationUiState(selectedLocation, shareMode, duration, null, mapType, true, shareModes);
    }

    public SendLocationUiState(LatLng selectedLocation, ShareMode selectedLocationShareMode, ShareDuration selectedLocationShareDuration, RequestedLocation requestedLocation, MapType mapType, boolean isAllowToSendLiveLocation, List shareModes) {
        // Share mode, duration, map type and share modes must not be null, or these getClass calls
        // throw NullPointerException. selectedLocation and requestedLocation may be null.
        selectedLocationShareMode.getClass();
        selectedLocationShareDuration.getClass();
        mapType.getClass();
        shareModes.getClass();
        this.selectedLocation = selectedLocation;
        this.selectedLocationShareMode = selectedLocationShareMode;
        this.selectedLocationShareDuration = selectedLocationShareDuration;
        this.requestedLocation = requestedLocation;
        this.mapType = mapType;
        this.isAllowToSendLiveLocation = isAllowToSendLiveLocation;
        this.shareModes = shareModes;
    }

    /**
     * Any field added to this class must be added here and in hashCode together, or equal states
     * could hash differently.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendLocationUiState)) {
            return false;
        }
        SendLocationUiState other = (SendLocationUiState) obj;
        if (!CoroutineLaunchers.areEqual(this.selectedLocation, other.selectedLocation)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.selectedLocationShareMode, other.selectedLocationShareMode)) {
            return false;
        }
        // Duration and map type are compared by reference, which holds for single shared constants
        // such as MINUTE_15 and NORMAL. The other fields go through areEqual.
        if (this.selectedLocationShareDuration != other.selectedLocationShareDuration) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.requestedLocation, other.requestedLocation)) {
            return false;
        }
        if (this.mapType != other.mapType) {
            return false;
        }
        if (this.isAllowToSendLiveLocation != other.isAllowToSendLiveLocation) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.shareModes, other.shareModes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        LatLng latLng = this.selectedLocation;
        // Standard 31-multiplier fold in field order: h starts as hash(location), and each later
        // field gives h = h * 31 + hash(field). A null location or request adds 0, and the boolean
        // adds 1231 for true or 1237 for false. Overflow simply wraps.
        int iHashCode = (latLng == null ? 0 : latLng.hashCode()) * 31;
        ShareMode screenState = this.selectedLocationShareMode;
        int iHashCode2 = (screenState.hashCode() + iHashCode) * 31;
        ShareDuration duration = this.selectedLocationShareDuration;
        int iHashCode3 = (iHashCode2 + duration.hashCode()) * 31;
        RequestedLocation requestState = this.requestedLocation;
        return this.shareModes.hashCode() + ((((this.mapType.hashCode() + ((iHashCode3 + (requestState != null ? requestState.hashCode() : 0)) * 31)) * 31) + (this.isAllowToSendLiveLocation ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        // Produces a data-class-style string such as SendLocationUiState(selectedLocation=...,
        // mapType=NORMAL, ...). appendAndBuild finishes it with the share modes and the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("SendLocationUiState(selectedLocation=");
        sb.append(this.selectedLocation);
        sb.append(", selectedLocationShareMode=");
        sb.append(this.selectedLocationShareMode);
        sb.append(", selectedLocationShareDuration=");
        sb.append(this.selectedLocationShareDuration);
        sb.append(", requestedLocation=");
        sb.append(this.requestedLocation);
        sb.append(", mapType=");
        sb.append(this.mapType);
        sb.append(", isAllowToSendLiveLocation=");
        sb.append(this.isAllowToSendLiveLocation);
        sb.append(", shareModes=");
        return StringBuilders.appendAndBuild(")", this.shareModes, sb);
    }
}
