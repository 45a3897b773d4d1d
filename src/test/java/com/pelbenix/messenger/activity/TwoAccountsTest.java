package com.pelbenix.messenger.activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A test of two logged-in accounts against the stand-in (TwoAccounts): one on screen, the other's
 * phone working through its own account. Native graphics: the cells set precomputed text, whose
 * metrics Robolectric's legacy Paint does not keep.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class TwoAccountsTest {
    protected TwoAccounts two;

    @Before
    public void logInBoth() throws Exception {
        two = new TwoAccounts();
    }

    @After
    public void logOff() {
        two.stop();
    }
}
