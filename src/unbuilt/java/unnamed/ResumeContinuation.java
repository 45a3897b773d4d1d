/*
 * Holds the state for a suspended reportComment call on a TaggedWrapper. On resume it stores the
 * result, sets the label's sign bit and calls reportComment again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl3 {
   public int intArg;
   public long longArg;
   public Object result;
   public final TaggedWrapper wrapper;
   public int label;

   public ResumeContinuation(TaggedWrapper wrapper, ContinuationImpl3 completion) {
      super(completion);
      this.wrapper = wrapper;
   }

   public final Object invokeSuspend(Object result) throws ServiceException, TransportException {
      this.result = result;
      // Flag the continuation as being resumed.
      this.label |= Integer.MIN_VALUE;
      return this.wrapper.reportComment(0, 0L, this, null);
   }
}
