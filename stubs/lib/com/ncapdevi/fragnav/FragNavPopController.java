// Stand-in for com.ncapdevi:frag-nav (not served by any registry here): pops fragments off the
// current tab's stack; the project only passes it around as a type.
package com.ncapdevi.fragnav;

public interface FragNavPopController {
    /** Returns how many fragments were popped. */
    int tryPopFragments(int popDepth, FragNavTransactionOptions transactionOptions);
}
