package com.ralvomex.xlibs.core;

/**
 * Base of the mall screens that host fragments (contentFragment, addFragmentContainer).
 */
public class MallBaseFragmentActivity extends MallBaseActivity {
}
