/*
 * Runs one of seven static helpers on a stored target, chosen by an integer kind, so a single
 * Callable class can stand in for several separate tasks. The constructor fixes both values, and
 * call() only reads them.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.session.SimpleBitmapLoader;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.utils.IdGenerator;

import com.google.firebase.installations.FirebaseInstallations;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.webrtc.TextureBufferImpl;

public final class DispatchingCallable implements Callable {
   public final int kind;
   public final Object target;

   /**
    * The kind picks the branch in call(), and the target must be of the type that branch casts to,
    * or call() throws ClassCastException.
    */
   public DispatchingCallable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final Object call() {
      int kind = this.kind;
      // Both fields are final, so repeated calls always dispatch the same way on the same target.
      Object target = this.target;
      switch(kind) {
      case 0:
         return FirebaseInstallations.a((FirebaseInstallations)target);
      case 1:
         return IdGenerator.b((IdGenerator)target);
      case 2:
         return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface)target);
      case 3:
         return SimpleBitmapLoader.a((Uri)target);
      case 4:
         return SimpleBitmapLoader.b((byte[])target);
      case 5:
         return TextureBufferImpl.b((TextureBufferImpl)target);
      // Any kind outside 0 to 5 lands here, so an unexpected kind casts the target to
      // WebViewRendererBoundaryInterface.
      default:
         return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface)target);
      }
   }
}
