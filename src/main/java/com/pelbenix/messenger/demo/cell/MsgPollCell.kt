/*
 * Builds a vertical poll view inside a chat bubble cell, with a status line, a title, a container
 * for option rows and a vote count line, each colored by whether the message is outgoing. The cell
 * attaches itself once to baseCell.controlHolder and posts a VoteUpdateTask to TaskDispatcher.main
 * to refresh its votes. Each PollOptionView row shows either a percentage with a clipped progress
 * bar or a progress circle. Its click listener sends a vote through the chat delegate with a
 * PollVoteCallback. That callback writes the server's poll into the message, saves the message and
 * sets the shared voted flag, which blocks further taps on every option of the cell.
 */
package com.pelbenix.messenger.demo.cell

import android.annotation.SuppressLint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.components.CustomTextView
import com.pelbenix.messenger.components.ProgressCircular
import com.pelbenix.messenger.controller.ChatMessageManager
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2
import com.pelbenix.messenger.model.OptionModel
import com.pelbenix.messenger.model.PollModel
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.messenger.util.RequestManager.ResponseCallback
import org.json.JSONObject
import kotlin.math.roundToInt
import unnamed.FontHolder
import unnamed.LayoutHelper
import unnamed.HttpResponse
import unnamed.TaskDispatcher
import unnamed.TypefaceProvider
import unnamed.VoteUpdateTask

/**
 * Exclusive special cell for Poll
 */
@SuppressLint("ViewConstructor")
class MsgPollCell(
    val baseCell: BaseCell
) : LinearLayout(baseCell.context) {

    var pollData: PollModel? = null
    lateinit var status: CustomTextView
    lateinit var title: EmojiTextView2
    lateinit var countVotes: CustomTextView
    lateinit var voteLayout: LinearLayout
    /**
     * Set to true by PollVoteCallback once a response arrives; after that, OptionClickListener
     * ignores taps on every option of this cell, because nothing in this class resets it.
     */
    var voted = false

    /**
     * All setup sits in one try, so an exception at any step leaves the later views unadded and
     * skips the refresh, and only a stack trace is printed.
     */
    init {
        try {
            status = CustomTextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontHolder.current.textSize)
                setTextColor(if (baseCell.isOutgoing) Theme.getColor("rightBalloonFooterText") else Theme.getColor("leftBalloonFooterText"))
            }
            title = EmojiTextView2(context).apply {
                typeface = TypefaceProvider.get(6)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontHolder.current.textSize)
                setTextColor(
                    if (baseCell.isOutgoing) Theme.getColor("rightBalloonText") else Theme.getColor("leftBalloonText"))
            }
            voteLayout = LinearLayout(context).apply { orientation = VERTICAL }
            countVotes = CustomTextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                setTextColor(if (baseCell.isOutgoing) Theme.getColor("rightBalloonText") else Theme.getColor("leftBalloonText"))
            }

            orientation = VERTICAL
            addView(status, LayoutHelper.createLinearMargins(-1, -2, 0f, 0f, 0f, 0f))
            addView(title, LayoutHelper.createLinearMargins(-1, -2, 0f, 0f, 0f, 10f))
            voteLayout.let { addView(it, LayoutHelper.createLinear(-1, -2)) }
            addView(countVotes, LayoutHelper.createLinear(-1, -2))

            // The padding is 10dp on the left, top and right and 3dp at the bottom.
            setPadding(
                AndroidUtilities.dp(10f),
                AndroidUtilities.dp(10f),
                AndroidUtilities.dp(10f),
                AndroidUtilities.dp(3f)
            )

            // The index check keeps the cell from being added to controlHolder twice, since
            // Android throws when a view that already has a parent is added again.
            if (baseCell.controlHolder.indexOfChild(this) == -1) baseCell.controlHolder.addView(
                this,
                LayoutHelper.createLinear(-1, -2)
            )

            refreshVotes(false)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The refresh is wrapped in a VoteUpdateTask and posted to TaskDispatcher.main instead of
     * running directly; forceUpdate is passed through unchanged.
     */
    fun refreshVotes(forceUpdate: Boolean){
        TaskDispatcher.main.post(VoteUpdateTask(this, forceUpdate))
    }

    /**
     * A single option for voting
     */
    inner class PollOptionView(item: OptionModel) : LinearLayout(context) {
        val percentText: CustomTextView
        val progressCircle: ProgressCircular
        val divider: View
        val progressBar: ProgressBar
        init {
            // OptionClickListener reads this tag back with a cast to String and sends it as the
            // voted option id.
            tag = item.id
            background = Theme.getSelectorDrawable()
            orientation = HORIZONTAL

            percentText = CustomTextView(context).apply {
                setTextColor(if (baseCell.isOutgoing) Theme.getColor("rightBalloonText") else Theme.getColor("leftBalloonText"))
            }
            progressCircle = ProgressCircular(context).apply {
                rimWidth = AndroidUtilities.dp(2f)
                rimColor = if (baseCell.isOutgoing) Theme.getColor("rightBalloonCircleBackground") else Theme.getColor("leftBalloonCircleBackground")
            }
            val optionTitle = EmojiTextView2(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontHolder.current.textSize)
                setTextColor(
                    if (baseCell.isOutgoing) Theme.getColor("rightBalloonText") else Theme.getColor("leftBalloonText"))
                setFutureText(item.text)
            }
            divider = View(context).apply { setBackgroundColor(Theme.getColor(if (baseCell.isOutgoing) "rightBalloonReplyDivider" else "leftBalloonReplyDivider")) }
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

            // Create a shape drawable with rounded corners
            val cornerRadius = 50f
            // All eight radii are the same 50px, so every corner is equally rounded; with no inset
            // and no inner radii, the result is a solid rounded bar.
            val shape = RoundRectShape(
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                null,
                null
            )
            val defaultDrawable = ShapeDrawable(shape).apply {
                paint.color = if (baseCell.isOutgoing) Theme.getColor("rightBalloonCircleBackground")
                else Theme.getColor("leftBalloonCircleBackground")
            }
            // ClipDrawable draws only a left slice of the shape in proportion to its level, and
            // ProgressBar sets that level from progress. For example, progress 40 of the default
            // max of 100 shows the left 40%.
            progressBar.progressDrawable = ClipDrawable(defaultDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)

            // Left column: a 50x50 frame with the percentage text and the 20x20 circle both
            // centered. updatePercent makes at most one of them visible.
            addView(FrameLayout(context).apply {
                addView(percentText, LayoutHelper.createFrame(-2, -2, Gravity.CENTER))
                addView(progressCircle, LayoutHelper.createFrame(20, 20, Gravity.CENTER))
            }, LayoutHelper.createLinearGravityMargins(50, 50, Gravity.LEFT or Gravity.TOP, 0, 5, 0 ,5))
            // Right column: the option title, then a divider 1 high and the progress bar 3 high,
            // stacked vertically.
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                addView(optionTitle, LayoutHelper.createLinearGravity(-1, -2, Gravity.LEFT or Gravity.TOP))
                addView(divider, LayoutHelper.createLinear(-1, 1))
                addView(progressBar, LayoutHelper.createLinear(-1, 3))
            }, LayoutHelper.createLinearGravityMargins(-1, -2, Gravity.LEFT or Gravity.TOP, 0, 5, 0, 5))
            setOnClickListener(OptionClickListener(this@MsgPollCell, this))
            // Sets the first visibility state and percentage from the poll that is on the message
            // now.
            updatePercent(item.id)
        }

        /**
         * Handles the server's answer for a vote on option s. onDataReceived copies the returned
         * poll into the message, and onSuccess fills the row's circle and shows any server
         * message.
         */
        inner class PollVoteCallback(
            private val cellRef: MsgPollCell,
            private val s: String,
            private val option: PollOptionView
        ): ResponseCallback {

            override fun onDataReceived(kg: HttpResponse) {
                try {
                    val json = JSONObject(kg.body)
                    // Only a JSON object under "data" is parsed; any other body leaves the poll
                    // unchanged but still marks the cell as voted below.
                    if (json.has("data") && json.get("data") is JSONObject) {
                        val optionModel = SmsApp.getJsonConverter().parse(PollModel::class.java, json.getString("data")) as PollModel
                        // The message's own poll object is updated in place, then the whole
                        // message is passed to this account's ChatMessageManager.
                        cellRef.baseCell.message.poll!!.let {
                            it.setSelectedOption(s)
                            it.setId(optionModel.id)
                            it.setTotalVotes(optionModel.totalVotes)
                            it.setOptions(optionModel.options)
                            ChatMessageManager.getInstance(cellRef.baseCell.accountId).updateMessage(cellRef.baseCell.message, true)
                        }
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }

                // This runs outside the try, so a body that fails to parse still blocks further
                // votes on this cell.
                cellRef.voted = true
            }

            /**
             * Sets the circle that OptionClickListener started to 100. The toast appears only when
             * "message" holds a string.
             */
            override fun onSuccess(message: HttpResponse) {
                option.progressCircle.progress = 100
                cellRef.voted = true
                try {
                    val json = JSONObject(message.body)
                    if (json.has("message") && json.get("message") is String) {
                        AndroidUtilities.showToast(json.getString("message"))
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * Finds this option's votes by a case-insensitive id match and shows votes / totalVotes as
         * a rounded percent. For example, 3 of 8 votes gives 37.5, which rounds to 38%.
         */
        fun updatePercent(optionId: String) {
            val model = baseCell.message.poll
            if (model != null) {
                // hideProgress is just the inverse of isVoted, so the condition below reads
                // "closed or voted".
                val hideProgress = !model.isVoted
                // Percentages and the bar show once the poll is closed or voted. An open poll not
                // voted yet shows neither.
                if (model.isClosed || !hideProgress) {
                    percentText.visibility = VISIBLE
                    progressBar.visibility = VISIBLE
                    progressCircle.visibility = GONE
                    divider.visibility = INVISIBLE

                    // An id with no match, or an option that fails the cast to OptionModel, counts
                    // as 0 votes.
                    val votes = try {
                        var v = 0
                        for (i in 0 until model.options.size)  {
                            if ((model.options[i] as OptionModel).id.equals(optionId, true)) {
                                v = (model.options[i] as OptionModel).votes
                                break
                            }
                        }
                        v
                    }catch (e: Exception) {
                        0
                    }
                    // When totalVotes is 0, the percent is 0 instead of a division by zero.
                    val percent = if (model.totalVotes > 0) ((votes.toDouble() / model.totalVotes) * 100).roundToInt() else 0
                    percentText.text = "%d%%".format(percent)

                    // A percent from 0 to 100 maps directly onto the ProgressBar's default max of
                    // 100.
                    progressBar.progress = percent
                }else {
                    percentText.visibility = GONE
                    progressBar.visibility = GONE
                    divider.visibility = VISIBLE

                    if (model.isVoted) {
                        progressCircle.visibility = VISIBLE
                        progressCircle.setAnim(false)
                        progressCircle.progress = 100
                    }
                    else progressCircle.visibility = GONE
                }
            } else {
                // With no poll on the message, every progress indicator is hidden and only the
                // divider stays visible.
                percentText.visibility = GONE
                progressBar.visibility = GONE
                divider.visibility = VISIBLE
                progressCircle.visibility = GONE
            }
        }
    }

    /**
     * In selection mode a tap selects the whole cell instead of voting. Otherwise, on an open poll
     * with no vote yet from this cell, the tap sends the tapped option's id and a new
     * PollVoteCallback through the chat delegate. It then shows the option's circle with its
     * animation on until the callback updates it.
     */
    private class OptionClickListener(
        private val cellRef: MsgPollCell,
        private val optionRef: PollOptionView
    ): View.OnClickListener {

        override fun onClick(p0: View?) {
            if (cellRef.baseCell.chatMode.fragment.isSelectionMode) {
                cellRef.baseCell.onClickCell()
            }else if (!cellRef.baseCell.message.poll!!.isClosed && !cellRef.voted) {
                val optionId = optionRef.tag as String
                val callback = optionRef.PollVoteCallback(cellRef, optionId, optionRef)
                cellRef.baseCell.chatMode.delegate.onVotePollClick(optionId, callback)
                optionRef.progressCircle.apply {
                    visibility = VISIBLE
                    setAnim(true)
                }
            }
        }

    }
}
