package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.MsgPollCell;
import com.pelbenix.messenger.model.OptionModel;
import com.pelbenix.messenger.model.PollModel;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

/**
 * Draws a poll cell from its message's poll, on the main thread: the question, whether the poll is
 * still open, one row per option and the vote total. The option rows are built again when asked
 * (forceUpdate) or when the poll's options no longer match the rows shown; otherwise only their
 * percentages are refreshed.
 */
public final class VoteUpdateTask implements Runnable {
    private final MsgPollCell cell;
    private final boolean forceUpdate;

    public VoteUpdateTask(MsgPollCell cell, boolean forceUpdate) {
        this.cell = cell;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void run() {
        PollModel poll = cell.getBaseCell().message.poll;
        if (poll == null) {
            cell.setVisibility(View.GONE);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        // A vote taken back lets the user vote again.
        cell.setVoted(poll.isVoted());
        // The question is the message's caption; its data holds the poll.
        String question = cell.getBaseCell().message.description;
        cell.getTitle().setFutureText(question == null ? "" : question);
        cell.getStatus().setText(poll.isClosed() ? R.string.poll_closed : R.string.poll_open);

        List<OptionModel> options = poll.getOptions();
        if (forceUpdate || cell.getVoteLayout().getChildCount() != options.size()) {
            cell.getVoteLayout().removeAllViews();
            for (OptionModel option : options) {
                cell.getVoteLayout().addView(cell.new PollOptionView(option), LayoutHelper.createLinear(-1, -2));
            }
        } else {
            for (int i = 0; i < cell.getVoteLayout().getChildCount(); i++) {
                View child = cell.getVoteLayout().getChildAt(i);
                if (child instanceof MsgPollCell.PollOptionView) {
                    ((MsgPollCell.PollOptionView) child).updatePercent((String) child.getTag());
                }
            }
        }
        int total = poll.getTotalVotes();
        cell.getCountVotes().setText(cell.getResources().getQuantityString(R.plurals.poll_votes, total, total));
    }
}
