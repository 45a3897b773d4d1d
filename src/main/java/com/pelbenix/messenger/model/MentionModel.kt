/*
 * Keeps a chat's mention list as a JSON array of quote ids, with a string copy in json that is
 * rebuilt after each change. appendMention, removeMention, removeOlderThan and sortMentions each
 * lock lockId, edit mentions, write json back and then queue a MentionUpdateRunnable through
 * postUpdate. removeAt and clear only touch the array, so callers must do the json write and the
 * post themselves. Parcelling carries one marker int, so an unparcelled model starts empty.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable
import com.pelbenix.messenger.app.SmsApp
import org.json.JSONArray
import org.json.JSONException
import unnamed.MentionUpdateRunnable
import unnamed.MentionsUpdatedEvent
import unnamed.TaskDispatcher

class MentionModel : Parcelable {
    // Setting the raw JSON also rebuilds the parsed mention list
    var json: String? = null
        set(value) {
            field = value
            // Any parse failure leaves mentions as an empty array instead of keeping the previous
            // list.
            mentions = try {
                JSONArray(value)
            } catch (e: Exception) {
                JSONArray()
            }
        }
    /**
     * JVM-transient, so field-based serialization skips it; the json string holds the same ids and
     * rebuilds this array when set.
     */
    @Transient
    var mentions = JSONArray()
    /**
     * Set by appendMention even when no id matches, and by removeOlderThan, which markSeen calls
     * with the current time.
     */
    var updatedAt: Long = 0
    // A lock of this model's own: a boxed 1 would be one object shared by every model.
    private val lockId = Any()

    fun appendMention(
        accsId: Int,
        array: JSONArray?,
        msgId: Int,
        messgQuoteId: Long,
        updatedAt: Long
    ) {
        // The quote id is added only if msgId appears among the ints in array: for [5, 9] and
        // msgId 9 it is put once, then the method returns. Nothing checks for an id already
        // present, so a repeat call adds a duplicate.
        if (array == null) return
        synchronized(lockId) {
            this.updatedAt = updatedAt
            try {
                for (i in 0 until array.length()) {
                    if (array.getInt(i) == msgId) {
                        mentions.put(messgQuoteId)
                        json = mentions.toString()
                        postUpdate(accsId, this)
                        return
                    }
                }
            } catch (ignored: JSONException) {
            }
        }
    }

    fun removeMention(accsId: Int, messgQuoteId: Long) {
        synchronized(lockId) {
            try {
                // Walking from the end means a removal only shifts entries that have already been
                // checked.
                var i = mentions.length() - 1
                while (0 <= i) {
                    if (mentions.getLong(i) == messgQuoteId) {
                        // false defers the json write and the post to the finally block, so a call
                        // that removes several entries ends in one update.
                        removeAt(accsId, i, false)
                    }
                    i -= 1
                }
            } catch (e: Exception) {
                clear()
            } finally {
                // Runs even when nothing matched, so an update is posted every time.
                json = mentions.toString()
                postUpdate(accsId, this)
            }
        }
    }

    fun removeOlderThan(accsId: Int, updateTime: Long, messgQuoteId: Long) {
        synchronized(lockId) {
            this.updatedAt = updateTime
            try {
                var i = mentions.length() - 1
                while (0 <= i) {
                    // Every id at or below the seen one goes: [3, 7, 12] with messgQuoteId 7
                    // leaves [12].
                    if (mentions.getLong(i) <= messgQuoteId)
                        removeAt(accsId, i, false)
                    i -= 1
                }
            } catch (e: Exception) {
                clear()
            } finally {
                json = mentions.toString()
                postUpdate(accsId, this)
            }
        }
        // Sent after the lock is released, in addition to the MentionUpdateRunnable posted inside
        // it.
        SmsApp.postEvent(accsId, MentionsUpdatedEvent())
    }

    /** The chat's mentions up to the message seen are read. */
    fun markSeen(accsId: Int, chatId: Long, messgQuoteId: Long) = removeOlderThan(accsId, System.currentTimeMillis(), messgQuoteId)

    fun size(): Int {
        synchronized(lockId) { return if (mentions.length() > 0) mentions.length() else 0 }
    }

    /**
     * Takes no lock of its own; the callers in this class hold lockId when they call it. Setting
     * json to null also runs its setter.
     */
    fun clear() {
        mentions = JSONArray()
        json = null
    }

    /**
     * Lets callers write `id in model`; an entry that cannot be read as a long ends the scan with
     * false.
     */
    operator fun contains(quoteId: Long): Boolean {
        synchronized(lockId) {
            try {
                var i = mentions.length() - 1
                while (0 <= i) {
                    if (mentions.getLong(i) == quoteId) {
                        return true
                    }
                    --i
                }
            } catch (e: Exception) {
                return false
            }
            return false
        }
    }

    /**
     * With isFinalUpdate true the update is posted before json is rewritten. Any exception from
     * the removal is swallowed.
     */
    fun removeAt(accsId: Int, `in`: Int, isFinalUpdate: Boolean) {
        synchronized(lockId) {
            try {
                mentions.remove(`in`)
                if (isFinalUpdate) {
                    postUpdate(accsId, this)
                    json = mentions.toString()
                }
            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * Copies the ids into a list, sorts them ascending, refills the array and then publishes once:
     * [12, 3, 7] becomes [3, 7, 12]. An empty list posts nothing, and an entry that is not a
     * number throws JSONException.
     */
    @Throws(JSONException::class)
    fun sortMentions(accsId: Int) {
        synchronized(lockId) {
            if (mentions.length() != 0) {
                val temp = arrayListOf<Long>()
                for (i in 0 until mentions.length())
                    temp.add(mentions.getLong(i))
                val ascending: (Long, Long) -> Int = { a, b ->
                    a.compareTo(b)
                }
                temp.sortWith(Comparator(ascending))

                clear()
                for (i in temp.indices)
                    mentions.put(temp[i])

                json = mentions.toString()
                postUpdate(accsId, this)
            }
        }
    }

    companion object {
        @JvmStatic
        fun postUpdate(accsId: Int, vararg args: MentionModel) {
            TaskDispatcher.instance.post(MentionUpdateRunnable(accsId, args))
        }


        @JvmField
        val CREATOR: Parcelable.Creator<MentionModel> = object : Parcelable.Creator<MentionModel> {
            override fun createFromParcel(source: Parcel): MentionModel {
                // Consumes the int written by writeToParcel; no ids are read back.
                source.readInt()
                return MentionModel()
            }

            override fun newArray(size: Int) = arrayOfNulls<MentionModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(1)
    }
}
