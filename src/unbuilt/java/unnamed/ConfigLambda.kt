/*
 * Maps one argument to a value through a single callback whose kind picks the branch. Kinds 0 to 7
 * read settings from a PreferencesStore, each with a fixed default. Kinds 8 to 10 pull a key or a
 * span out of list and grid items, kinds 12 to 15 return fade transitions, kind 16 turns text into
 * a numeric id, and the rest pass the cast argument on to library functions. The argument must
 * have the type its branch casts it to, or the call throws.
 */
package unnamed

import android.content.Context

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ConfigLambda(
    val kind: Int,
) : Callback {

    /**
     * The mapper is not kept; this constructor always gives kind 16, the text-to-id branch.
     */
    constructor(mapper: IdMapper) : this(16)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val prefs = o as PreferencesStore
                prefs.getInt("invite_to_group_channel_privacy", 1)
            }

            1 -> PreferencesHelper.getBoolean(
                o as PreferencesStore,
                "unlock_with_fingerprint",
                true
            )

            2 -> {
                val prefs = o as PreferencesStore
                // A missing activation time defaults to the one-minute duration's id, which is
                // then turned back into a duration object.
                val activationTime = prefs.getInt("app_lock_activation_time", TimeDuration.ONE_MINUTE.id)
                TimeDurationFactory.create(activationTime)
            }

            3 -> {
                val prefs = o as PreferencesStore
                prefs.getInt("incoming_call_privacy", 1)
            }

            4 -> {
                val prefs = o as PreferencesStore
                val typeId = prefs.getInt("password_type", 0)
                // A stored type id that matches no PasswordType entry falls back to DISABLED
                // instead of failing.
                val passwordType = PasswordType.entries.firstOrNull { it.id == typeId } ?: PasswordType.DISABLED
                val hintValue = prefs.getString("password_hint", "")
                // Each of the three strings defaults to empty when absent, and an empty value
                // becomes null, so PasswordSettings never receives an empty hint or pattern.
                val hint = if (hintValue.length <= 0) null else hintValue
                val emailValue = prefs.getString("password_email_pattern", "")
                val emailPattern = if (emailValue.length <= 0) null else emailValue
                val unconfirmedValue = prefs.getString("password_email_unconfirmed_pattern", "")
                val unconfirmedPattern = if (unconfirmedValue.length > 0) unconfirmedValue else null
                PasswordSettings(passwordType, hint, emailPattern, unconfirmedPattern)
            }

            5 -> {
                val prefs = o as PreferencesStore
                prefs.getInt("invite_to_group_channel_privacy", 1)
            }

            6 -> PreferencesHelper.getBoolean(
                o as PreferencesStore,
                "app_lock_manual_locked",
                false
            )

            7 -> PreferencesHelper.getBoolean(
                o as PreferencesStore,
                "app_lock_manual_locked",
                false
            )

            8 -> {
                val entry = o as ListEntry
                entry.id
            }

            9 -> {
                val scope = o as LazyGridItemSpanScope
                // Spanning maxLineSpan makes the item fill a whole grid row.
                GridItemSpan(scope.maxLineSpan)
            }

            10 -> {
                val entry = o as GridEntry
                entry.key
            }

            11 -> {
                val context = o as Context?
                ProcessTextApi23Impl.a(context)
            }

            12 -> fadeIn()
            13 -> fadeOut()
            14 -> fadeIn()
            15 -> fadeOut()
            16 -> {
                val text = o as String
                // Numeric text is used as the id directly, so "12345" gives 12345.
                var id = StringUtils.parseLongOrNull(text)
                if (id == null) {
                    // Falls back to a non-negative id derived from the text
                    val hash = text.hashCode().toLong() and 0x7fffffffL
                    // A masked hash of zero is replaced by the current time in milliseconds,
                    // masked the same way, so that result changes from one call to the next for
                    // the same text.
                    id = if (hash == 0L) System.currentTimeMillis() and 0x7fffffffL else hash
                }
                id
            }

            // Kinds 17 to 26 cast the argument to a keyframes config and kinds 27 and 28 cast it
            // to a semantics receiver, handing it on and returning the result.
            17 -> ProgressIndicatorKt.f(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            18 -> androidx.compose.material.ProgressIndicatorKt.p(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            19 -> androidx.compose.material.ProgressIndicatorKt.t(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            20 -> androidx.compose.material.ProgressIndicatorKt.f(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            21 -> androidx.compose.material.ProgressIndicatorKt.l(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            22 -> ProgressIndicatorKt.j(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            23 -> ProgressIndicatorKt.p(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            24 -> ProgressIndicatorKt.D(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            25 -> ProgressIndicatorKt.C(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            26 -> ProgressIndicatorKt.q(o as KeyframesSpec.KeyframesSpecConfig<Float?>?)
            27 -> androidx.compose.material.ProgressIndicatorKt.g(o as SemanticsPropertyReceiver?)
            28 -> PullRefreshIndicatorKt.d(o as SemanticsPropertyReceiver?)
            else -> PullRefreshIndicatorTransformKt.b(o as ContentDrawScope?)
        }
    }
}
