/*
 * Shows the account dialog: the current account's row toggles a remembered expanded flag, which
 * reveals one clickable row per other account that reports its index through onAccountSelect. An
 * add row calls onAddAccount while slots remain. AccountText lays out an account's name and phone,
 * and ExpandMark and AddAccountMark draw their marks on a Canvas in theme colours.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.nasimrezvan.R

/**
 * The account dialog of the main screen: the account in use, whose row lists the other logged-in
 * accounts when tapped (a tap on one switches to it), and a row that adds an account while a slot
 * is free.
 */
@Composable
fun AccountInfoDialog(
    current: AccountEntry,
    accounts: List<AccountEntry>,
    onAccountSelect: (Int) -> Unit,
    onAddAccount: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Matches by index, so with accounts 0, 1 and 2 and current 1, others holds 0 and 2; a list
    // holding only the current account leaves others empty.
    val others = accounts.filter { it.index != current.index }
    // Held by remember, so it starts collapsed each time the dialog enters composition and flips
    // on every tap of the current account's row.
    var expanded by remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.width(280.dp).background(Color(Theme.getColor("windowBackground")))) {
            Row(
                Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the name column all leftover width, pushing the content after it
                // to the row's end.
                AccountText(current, Modifier.weight(1f), FontWeight.Bold)
                // The mark shows only when there are other accounts to list.
                SelectedAccountContent(others.isEmpty(), expanded).invoke(currentComposer, 0)
            }
            // With others empty nothing is added here even while expanded is true.
            if (expanded) {
                for (account in others) {
                    AccountText(account, Modifier.fillMaxWidth().clickable { onAccountSelect(account.index) }.padding(16.dp), FontWeight.Normal)
                }
            }
            // With MAX_ACCOUNTS slots all in the list the add row is hidden; with one fewer it
            // shows.
            if (accounts.size < AccountManager2.MAX_ACCOUNTS) {
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onAddAccount).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ComposableSingletons.lambda2.invoke(currentComposer, 0)
                    Text(
                        stringResource(R.string.chat_list_add_account), color = Color(Theme.getColor("defaultTitle")),
                        fontSize = 16.sp, modifier = Modifier.padding(start = 12.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun AccountText(account: AccountEntry, modifier: Modifier, weight: FontWeight) {
    Column(modifier) {
        Text(account.name, color = Color(Theme.getColor("defaultTitle")), fontSize = 16.sp, fontWeight = weight)
        // When name and phone are the same string only one line is drawn, so the text never
        // repeats.
        if (account.phone != account.name) {
            Text(account.phone, color = Color(Theme.getColor("defaultSubTitle")), fontSize = 13.sp)
        }
    }
}

/** A triangle that points up while the other accounts are listed, down while they are not. */
@Composable
fun ExpandMark(expanded: Boolean) {
    val color = Color(Theme.getColor("defaultSubTitle"))
    Canvas(Modifier.size(12.dp)) {
        val path = Path()
        // Expanded: the base runs along the bottom edge and the tip sits at the top centre, so it
        // points up.
        if (expanded) {
            path.moveTo(0f, size.height); path.lineTo(size.width, size.height); path.lineTo(size.width / 2, 0f)
        } else {
            // Collapsed: the base runs along the top edge and the tip sits at the bottom centre,
            // so it points down.
            path.moveTo(0f, 0f); path.lineTo(size.width, 0f); path.lineTo(size.width / 2, size.height)
        }
        path.close()
        drawPath(path, color)
    }
}

/** A plus in the primary colour, the mark of the row that adds an account. */
@Composable
fun AddAccountMark() {
    val color = Color(Theme.getColor("primaryColor"))
    Canvas(Modifier.size(16.dp)) {
        // A fifth of the width, so the 16dp canvas draws 3.2dp strokes.
        val stroke = size.width / 5
        // Two strokes through the centre, one across and one down, make the plus.
        drawLine(color, Offset(0f, size.height / 2), Offset(size.width, size.height / 2), stroke)
        drawLine(color, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height), stroke)
    }
}
