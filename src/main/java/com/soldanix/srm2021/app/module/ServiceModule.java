/*
 * Builds a Koin module of six mapper singletons, each keyed by its class with no qualifier.
 * AlertSettingsMapper, TagMapper and SectionMapper are constructed without arguments.
 * ProductMapper and ItemDetailsMapper receive a TagMapper, and ArticleBannerMapper receives both a
 * TagMapper and a SectionMapper, each fetched through the Scope passed to its creation function.
 * Because every kind here is Single, all dependents share one TagMapper per container. Declaration
 * order does not matter, since dependencies are resolved only when an instance is first requested.
 */
package com.soldanix.srm2021.app.module;

import app.mapper.AlertSettingsMapper;
import app.mapper.ArticleBannerMapper;
import app.mapper.ItemDetailsMapper;
import app.mapper.ProductMapper;
import app.mapper.SectionMapper;
import app.mapper.TagMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleKt;

// Registers the data mappers as singletons.
public final class ServiceModule {

  /**
   * Returns the module instance built once at class initialisation.
   */
  public static Module getModule() {
    return module;
  }

  private static final Module module = ModuleKt.module(false, false, new Function1<Module, Unit>() {
    @Override
    public Unit invoke(Module receiver) {
      // A null receiver throws NullPointerException here, before any mapper is declared.
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      DefinitionFactory qualifier = DefinitionFactory.INSTANCE;
      Kind singleKind = Kind.Single;

      // Each definition follows the same steps: create the bean keyed by class, attach a creation
      // function, set the kind, then register it with default options.
      BeanDefinition<AlertSettingsMapper> alertSettingsMapperDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AlertSettingsMapper.class));
      alertSettingsMapperDefinition.setDefinition(new Function2<Scope, DefinitionParameters, AlertSettingsMapper>() {
        @Override
        public AlertSettingsMapper invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // This mapper has no dependencies and is built on its first lookup only.
          return new AlertSettingsMapper();
        }
      });
      alertSettingsMapperDefinition.setKind(singleKind);
      receiver.declareDefinition(alertSettingsMapperDefinition, new Options(false, false));

      BeanDefinition<TagMapper> tagMapperDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(TagMapper.class));
      tagMapperDefinition.setDefinition(new Function2<Scope, DefinitionParameters, TagMapper>() {
        @Override
        public TagMapper invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // TagMapper is the shared dependency of three other mappers, and its Single kind
          // guarantees they all receive this one instance.
          return new TagMapper();
        }
      });
      tagMapperDefinition.setKind(singleKind);
      receiver.declareDefinition(tagMapperDefinition, new Options(false, false));

      BeanDefinition<ProductMapper> productMapperDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ProductMapper.class));
      productMapperDefinition.setDefinition(new Function2<Scope, DefinitionParameters, ProductMapper>() {
        @Override
        public ProductMapper invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // scope.get resolves TagMapper and, if none exists yet, builds and caches it first. The
          // cast is needed because the Java call returns an erased type.
          return new ProductMapper((TagMapper) scope.get(Reflection.getOrCreateKotlinClass(TagMapper.class), null, null));
        }
      });
      productMapperDefinition.setKind(singleKind);
      receiver.declareDefinition(productMapperDefinition, new Options(false, false));

      BeanDefinition<SectionMapper> sectionMapperDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SectionMapper.class));
      sectionMapperDefinition.setDefinition(new Function2<Scope, DefinitionParameters, SectionMapper>() {
        @Override
        public SectionMapper invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // SectionMapper needs nothing from the scope, and ArticleBannerMapper below reuses its
          // cached instance.
          return new SectionMapper();
        }
      });
      sectionMapperDefinition.setKind(singleKind);
      receiver.declareDefinition(sectionMapperDefinition, new Options(false, false));

      BeanDefinition<ArticleBannerMapper> articleBannerDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ArticleBannerMapper.class));
      articleBannerDefinition.setDefinition(new Function2<Scope, DefinitionParameters, ArticleBannerMapper>() {
        @Override
        public ArticleBannerMapper invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // If ArticleBannerMapper is requested first, this builds TagMapper, then SectionMapper,
          // then the banner mapper. A later ProductMapper request then gets that cached TagMapper,
          // so two lookups still yield one TagMapper object.
          return new ArticleBannerMapper((TagMapper) scope.get(Reflection.getOrCreateKotlinClass(TagMapper.class), null, null),
              (SectionMapper) scope.get(Reflection.getOrCreateKotlinClass(SectionMapper.class), null, null));
        }
      });
      articleBannerDefinition.setKind(singleKind);
      receiver.declareDefinition(articleBannerDefinition, new Options(false, false));

      BeanDefinition<ItemDetailsMapper> itemDetailsDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ItemDetailsMapper.class));
      itemDetailsDefinition.setDefinition(new Function2<Scope, DefinitionParameters, ItemDetailsMapper>() {
        @Override
        public ItemDetailsMapper invoke(Scope scope, DefinitionParameters parameters) {
          Intrinsics.checkNotNullParameter(scope, "$receiver");
          Intrinsics.checkNotNullParameter(parameters, "it");
          // This resolves the same cached TagMapper as ProductMapper and ArticleBannerMapper.
          return new ItemDetailsMapper((TagMapper) scope.get(Reflection.getOrCreateKotlinClass(TagMapper.class), null, null));
        }
      });
      itemDetailsDefinition.setKind(singleKind);
      // Options(false, false) means the mapper is not created at start and no override of an
      // existing definition is requested.
      receiver.declareDefinition(itemDetailsDefinition, new Options(false, false));

      // Returning Unit ends the block, so the module now holds the six mapper definitions.
      return Unit.INSTANCE;
    }

  });

}
