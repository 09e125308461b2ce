/*
 * Deferred Koin lookup handed to kotlin.Lazy. When invoked, it asks the captured scope for the
 * IoScheduler registered there, using the given qualifier and parameters. ArticlePresenter passes
 * the root scope and null for both, so the unqualified definition is used.
 */
package com.soldanix.srm2021.app.article;

import com.soldanix.srm2021.data.scheduler.IoScheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class IoSchedulerLazy extends Lambda<IoScheduler> implements Function0<IoScheduler> {
    final Scope $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public IoSchedulerLazy(Scope $this_inject, Qualifier $qualifier, Function0 $parameters) {
        super(0);
        this.$this_inject = $this_inject;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final IoScheduler invoke() {
        return (IoScheduler) $this_inject.get(Reflection.getOrCreateKotlinClass(IoScheduler.class), $qualifier, $parameters);
    }
}
