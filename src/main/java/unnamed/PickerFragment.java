package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The base of the media pickers the chat screen shows as its child fragments. While one is open,
 * a picked SourceItem of the chat's own room type is not sent again from the screen.
 */
public abstract class PickerFragment extends Fragment {
}
