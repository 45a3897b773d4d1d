/*
 * Fills a lazy list from paged items. When invoked with a LazyListScope, it adds one entry per
 * item the paging items report, with keys and content types from the paging extension helpers.
 * Each entry is drawn by a composable lambda that gets the stored list, map, density, index,
 * callbacks, arrangement and spacing.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Density;
import androidx.paging.compose.LazyFoundationExtensionsKt;
import androidx.paging.compose.LazyPagingItems;

import java.util.List;
import java.util.Map;

public final class PagingLazyListContent implements Callback1 {
   public final Callback1 firstCallback;
   public final Callback1 secondCallback;
   public final Density density;
   public final LazyPagingItems pagingItems;
   public final List itemList;
   public final Integer index;
   public final float spacing;
   public final Map itemMap;
   public final ArrangementSpec arrangementSpec;

   public PagingLazyListContent(LazyPagingItems pagingItems, List itemList, Map itemMap, Density density, Integer index, Callback1 firstCallback, Callback1 secondCallback, ArrangementSpec arrangementSpec, float spacing) {
      this.pagingItems = pagingItems;
      this.itemList = itemList;
      this.itemMap = itemMap;
      this.density = density;
      this.index = index;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.arrangementSpec = arrangementSpec;
      this.spacing = spacing;
   }

   public final Object invoke(Object argument) {
      LazyListScope scope = (LazyListScope)argument;
      // getClass() throws NullPointerException on a null scope, so it fails before any items are
      // added.
      scope.getClass();
      LazyPagingItems items = this.pagingItems;
      // The item count is read once, at invocation. The fixed key and tracked flag let Compose
      // find the same lambda group again across recompositions.
      scope.items(items.getItemCount(), LazyFoundationExtensionsKt.itemKey(items, new ItemIndexFunction(5)), LazyFoundationExtensionsKt.itemContentType(items, new ItemIndexFunction(6)), ComposableLambdaKt.composableLambdaInstance(1141033196, true, new PagingItemContentLambda(items, this.itemList, this.itemMap, this.density, this.index, this.firstCallback, this.secondCallback, this.arrangementSpec, this.spacing)));
      // The return value carries nothing, since the callback acts only through the items it adds
      // to the scope.
      return UnitHolder.value;
   }
}
