/*
 * No-argument action whose behaviour is chosen by an integer type, working on the host reached
 * through a ContentHostOwner. invoke reads owner.host on every call, so it acts on whatever host
 * the owner holds at that moment. Every branch returns the Unit value. The two constructors set
 * the same three fields and differ only in argument order.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableActionLambda implements ActionFunction {
    /**
     * Chooses the branch taken in invoke; it is fixed at construction.
     */
    public final int type;
    public final ContentHostOwner owner;
    public final ActionFunction action;

    public ComposableActionLambda(ContentHostOwner owner, ActionFunction action, int type) {
        this.type = type;
        this.owner = owner;
        this.action = action;
    }

    // Each type either runs the action and hides the host, or shows composable content in it.
    @Override
    public final Object invoke() {
        int type = this.type;
        UnitValue unit = UnitValue.INSTANCE;
        ActionFunction action = this.action;
        ContentHostOwner owner = this.owner;
        // Types 0, 2-6, 11, 13, 17-19, 27 and 28 run the action before hiding the host; types 7,
        // 10, 15, 16, 21, 23 and 24 hide the host first, so the action then runs with the host
        // already hidden.
        switch (type) {
            case 0:
                {
                    action.invoke();
                    // The host is reached through owner.host each time, so the owner must hold a
                    // host before invoke runs.
                    owner.host.setVisible(false);
                    return unit;
                }
            case 1:
                // The action is not invoked here; it is passed into a HostContentLambda, which
                // showContent receives wrapped in a composable lambda with a fixed key.
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(-1012099939, true, new HostContentLambda(action, owner, 0)));
                return unit;
            case 2:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 3:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 4:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 5:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 6:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 7:
                {
                    // Hides the host before running the action, the reverse of case 0.
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 8:
                // Here the HostContentLambda gets the owner first and the action second, the other
                // argument order from case 1.
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(1175020714, true, new HostContentLambda(owner, action, 4)));
                return unit;
            case 9:
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(-1705581476, true, new HostContentLambda(owner, action, 5)));
                return unit;
            case 10:
                {
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 11:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 12:
                // Same showContent pattern as case 1, with its own composable key and third
                // HostContentLambda argument.
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(-1011597779, true, new HostContentLambda(action, owner, 6)));
                return unit;
            case 13:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 14:
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(1014861731, true, new HostContentLambda(action, owner, 7)));
                return unit;
            case 15:
                {
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 16:
                {
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 17:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 18:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 19:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 20:
                // Unlike the showContent cases, content and visibility are set by two calls:
                // setContent first, then setVisible(true).
                owner.host.setContent(ComposableLambdaKt.composableLambdaInstance(-150378681, true, new HostContentLambda(action, owner, 10)));
                owner.host.setVisible(true);
                return unit;
            case 21:
                {
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 22:
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(1273696026, true, new HostContentLambda(owner, action, 11)));
                return unit;
            case 23:
                {
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 24:
                {
                    owner.host.setVisible(false);
                    action.invoke();
                    return unit;
                }
            case 25:
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(995448448, true, new HostContentLambda(owner, action, 13)));
                return unit;
            case 26:
                // Case 26 passes 12 as the third HostContentLambda argument and case 25 passes 13,
                // so the pair is not in numeric order; keep each key and number with its case when
                // editing.
                owner.host.showContent(ComposableLambdaKt.composableLambdaInstance(1402267182, true, new HostContentLambda(owner, action, 12)));
                return unit;
            case 27:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            case 28:
                {
                    action.invoke();
                    owner.host.setVisible(false);
                    return unit;
                }
            default:
                // Any type not listed above, negatives included, takes this setContent-then-show
                // path.
                owner.host.setContent(ComposableLambdaKt.composableLambdaInstance(769174165, true, new HostContentLambda(action, owner, 15)));
                owner.host.setVisible(true);
                return unit;
        }
    }

    /**
     * Sets the same fields as the first constructor, with the action and owner arguments swapped.
     */
    public ComposableActionLambda(ActionFunction action, ContentHostOwner owner, int type) {
        this.type = type;
        this.action = action;
        this.owner = owner;
    }
}
