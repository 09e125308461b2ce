/*
 * Koin definition function that creates a MediaPresenter per call and hands it the MediaView
 * resolved from the same scope.
 */
package com.soldanix.srm2021.app.module;

import com.soldanix.srm2021.app.ui.media.MediaPresenter;
import com.soldanix.srm2021.app.ui.media.MediaView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MediaProvider extends Lambda<MediaPresenter> implements Function2<Scope, DefinitionParameters, MediaPresenter> {
    /**
     * Stateless shared instance that PresenterDefinitions registers as the MediaPresenter factory.
     */
    public static final MediaProvider INSTANCE = new MediaProvider();

    MediaProvider() {
        super(2);
    }

    @Override
    public final MediaPresenter invoke(Scope scope, DefinitionParameters parameters) {
        // Both arguments are null-checked and throw on null; the parameters are otherwise unused.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The view is resolved by class with no qualifier, and Koin throws when the scope has no
        // MediaView.
        return new MediaPresenter((MediaView) scope.get(Reflection.getOrCreateKotlinClass(MediaView.class), null, null));
    }
}
