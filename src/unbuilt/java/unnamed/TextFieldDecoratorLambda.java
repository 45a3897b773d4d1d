/*
 * A one-argument callback that passes its argument, a captured boolean and a captured
 * TextFieldDecoratorModifierNode to one of three static methods on that node class. The method is
 * chosen by an id fixed at construction, and the boolean result is returned boxed.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

public final class TextFieldDecoratorLambda implements Callback1 {
   public final int $switch_field$id;
   public final boolean $validated;
   public final TextFieldDecoratorModifierNode $initializationInfo;

   @Override
   public final Object invoke(Object var1) {
      boolean var2;
      // Id 0 expects FillableData, while id 1 and every other id expect an AnnotatedString; the
      // argument is cast, so a mismatched type throws ClassCastException.
      switch ($switch_field$id) {
         case 0:
            var2 = TextFieldDecoratorModifierNode.y(this.$validated, (TextFieldDecoratorModifierNode)$initializationInfo, (FillableData)var1);
            break;
         case 1:
            var2 = TextFieldDecoratorModifierNode.m(this.$validated, (TextFieldDecoratorModifierNode)$initializationInfo, (AnnotatedString)var1);
            break;
         default:
            var2 = TextFieldDecoratorModifierNode.d(this.$validated, (TextFieldDecoratorModifierNode)$initializationInfo, (AnnotatedString)var1);
      }

      return var2;
   }

   /**
    * The arguments are the flag, the node and then the id.
    */
   public TextFieldDecoratorLambda(boolean var1, TextFieldDecoratorModifierNode var2, int var3) {
      this.$switch_field$id = var3;
      this.$validated = var1;
      this.$initializationInfo = var2;
   }
}
