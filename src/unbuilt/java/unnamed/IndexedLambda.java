/*
 * Zero-argument function that calls one of two static ClientHelloState methods on the stored
 * owner, chosen by kind, and returns that method's result.
 */
package unnamed;

public final class IndexedLambda implements ActionFunction {
    public final int kind;
    public final ClientHelloState owner;

    public IndexedLambda(final ClientHelloState owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The default label is written first but only matches kinds other than 0, because the
        // order of labels does not affect which one matches.
        switch (this.kind) {
            default:
                return ClientHelloState.lazySecondary(this.owner);
            case 0:
                return ClientHelloState.lazyPrimary(this.owner);
        }
    }
}
