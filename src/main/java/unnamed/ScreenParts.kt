/*
 * Shared pieces for the app's Compose screens. composeScreen hosts a screen's content in a
 * ComposeView that a fragment can return as its view. ScreenTitle, ScreenRow, ScreenField and
 * ScreenHeading are the parts placed inside that content. Each of them looks its colours up in
 * Theme by name every time it recomposes. push moves between such fragments within the same
 * container.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.pelbenix.messenger.ui.Theme

/** The Compose content of a screen of the app, in the theme's window colour. */
fun composeScreen(context: Context, content: @Composable () -> Unit): View = ComposeView(context).apply {
    // The composition is released when the owning view tree's lifecycle (a fragment's view) is
    // destroyed, not when the view is detached, so content survives detach and reattach.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // A clickable root takes touches that land on empty parts of the screen, so they do not reach
    // views beneath it.
    isClickable = true
    setContent {
        Column(Modifier.fillMaxSize().background(Color(Theme.getColor("windowBackground")))) { content() }
    }
}

/** A screen's title bar, with an action on the right when given. */
@Composable
fun ScreenTitle(title: String, action: String? = null, onAction: () -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(Color(Theme.getColor("primaryColor"))).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the title all the width the action leaves, which keeps the action at
        // the right edge. A long title is cut at one line.
        Text(title, Modifier.weight(1f), color = Color(Theme.getColor("toolbarTitle")), fontSize = 20.sp, maxLines = 1)
        if (action != null) {
            TextButton(onClick = onAction) { Text(action, color = Color(Theme.getColor("toolbarTitle"))) }
        }
    }
}

/** A row of a list: a round placeholder with the letters, the title and a line under it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScreenRow(title: String, subtitle: String? = null, letters: String? = null, color: Color = Color.Gray,
              onLongClick: (() -> Unit)? = null, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without letters no circle is drawn and the title starts at the row's padding.
        if (letters != null) {
            Box(Modifier.padding(end = 12.dp).size(40.dp).clip(CircleShape).background(color), contentAlignment = Alignment.Center) {
                Text(letters, color = Color.White, fontSize = 15.sp)
            }
        }
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(Theme.getColor("defaultTitle")), fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A null or empty subtitle drops the second line, so the row is shorter.
            if (!subtitle.isNullOrEmpty()) {
                Text(subtitle, color = Color(Theme.getColor("defaultSubTitle")), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** A labelled text field of a form. */
@Composable
fun ScreenField(value: String, label: String, error: String? = null, onChange: (String) -> Unit) {
    // Any non-null error, even an empty one, marks the field as in error. With no error, no
    // supporting line is shown.
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        label = { Text(label) }, singleLine = true, isError = error != null,
        supportingText = error?.let { { Text(it) } }
    )
}

/** A section's heading in a list. */
@Composable
fun ScreenHeading(text: String) {
    Text(text, Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp), color = Color(Theme.getColor("primaryColor")), fontSize = 14.sp)
}

/** Opens the screen over this one, in the same place; Back comes back here. */
fun Fragment.push(next: Fragment, tag: String) {
    // Replaces the content of the container that holds this fragment, so this fragment must sit in
    // a container view. The back-stack entry lets Back restore it. Committing with state loss
    // allowed lets this run after state is saved, but then the change may be lost if the activity
    // is recreated.
    parentFragmentManager.beginTransaction().replace(id, next, tag).addToBackStack(tag).commitAllowingStateLoss()
}
