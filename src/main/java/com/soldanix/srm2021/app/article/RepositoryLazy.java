/*
 * Deferred Koin lookup handed to kotlin.Lazy. When invoked, it asks the captured scope for the
 * ArticleDataSource registered there, using the given qualifier and parameters. ArticlePresenter
 * passes the root scope and null for both, and uses the result for every page request.
 */
package com.soldanix.srm2021.app.article;

import com.soldanix.srm2021.data.source.ArticleDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class RepositoryLazy extends Lambda<ArticleDataSource> implements Function0<ArticleDataSource> {
    final Scope $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public RepositoryLazy(Scope $this_inject, Qualifier $qualifier, Function0 $parameters) {
        super(0);
        this.$this_inject = $this_inject;
        this.$qualifier = $qualifier;
        this.$parameters = $parameters;
    }

    @Override
    public final ArticleDataSource invoke() {
        return (ArticleDataSource) $this_inject.get(Reflection.getOrCreateKotlinClass(ArticleDataSource.class), $qualifier, $parameters);
    }
}
