package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.nasimrezvan.R

/**
 * The search screen SearchFragment shows: a bar with the way back and the query, and under it
 * what the account's stores hold for the query, in sections (chats, their messages, contacts).
 * On the main search a row opens its chat (a message row at that message); on the forward search
 * the row is the chat the chosen messages go to, opened as a forward the way the forward screen
 * opens its pick.
 */
@Composable
fun SearchScreenContent(searchFragment: SearchFragment, searchType: SearchType) {
    val viewModel = searchFragment.getViewModel()
    val account = BaseFragment.currentAccount
    val query by viewModel.query.collectAsState()
    val results by viewModel.results.collectAsState()
    // The query the screen opened with (or kept over a re-creation) is searched at once.
    LaunchedEffect(searchType, account) {
        viewModel.search(query, searchType, account)
    }
    val titleColor = Color(Theme.getColor("defaultTitle"))
    val subtitleColor = Color(Theme.getColor("defaultSubTitle"))
    Column(Modifier.fillMaxSize().background(Color(Theme.getColor("windowBackground")))) {
        Row(
            Modifier.fillMaxWidth().background(Color(Theme.getColor("primaryColor"))),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val back = stringResource(R.string.ss_back)
            Text(
                "←",
                color = Color(Theme.getColor("toolbarTitle")),
                fontSize = 22.sp,
                modifier = Modifier
                    .semantics { contentDescription = back }
                    .clickable { searchFragment.navigateBack() }
                    .padding(16.dp)
            )
            TextField(
                value = query,
                onValueChange = { viewModel.search(it, searchType, account) },
                placeholder = { Text(stringResource(R.string.ss_search_hint)) },
                singleLine = true,
                modifier = Modifier.weight(1f)
            )
        }
        if (results.isEmpty() && query.isNotBlank()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.ss_no_results), color = subtitleColor, fontSize = 16.sp)
            }
        } else LazyColumn(Modifier.fillMaxSize()) {
            itemsIndexed(results) { index, row ->
                val section = sectionOf(row)
                if (index == 0 || sectionOf(results[index - 1]) != section) {
                    Text(
                        stringResource(section),
                        color = Color(Theme.getColor("primaryColor")),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp)
                    )
                }
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { openRow(searchFragment, searchType, row) }
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Text(row.title, color = titleColor, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    row.subtitle?.let {
                        Text(it, color = subtitleColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

private fun sectionOf(row: SearchViewModel.Row): Int = when {
    row.messageId != 0L -> R.string.ss_section_messages
    row.group == ItemGroupMode.CHATS -> R.string.ss_section_chats
    else -> R.string.ss_section_contacts
}

/**
 * A contact row opens the one-to-one chat with that user: its id goes to the chat screen as the
 * identifier (openChatroom's index), which finds the stored chat or starts one.
 */
private fun openRow(fragment: SearchFragment, type: SearchType, row: SearchViewModel.Row) {
    when {
        type == SearchType.Forward -> SmsApp.eventBus().post(
            if (row.group == ItemGroupMode.CHATS) OpenChatArgs(0, row.id, 0, true)
            else OpenChatArgs(row.id.toInt(), 0L, 0, true)
        )
        row.messageId != 0L -> fragment.openSearch(row.id, row.messageId)
        row.group == ItemGroupMode.CHATS -> fragment.openChatroom(chatId = row.id, mode = ItemGroupMode.CHATS)
        else -> fragment.openChatroom(index = row.id.toInt(), mode = ItemGroupMode.CONTACTS)
    }
}
