package com.soldanix.srm2021.app.module;

import app.mapper.AlertSettingsMapper;
import app.mapper.ArticleBannerMapper;
import app.mapper.ItemDetailsMapper;
import app.mapper.ProductMapper;
import app.mapper.SectionMapper;
import app.mapper.TagMapper;

import h.d0.c.l_2;
import h.d0.d.k_2;
import h.d0.d.p;
import h.w;

// Registers the data mappers as singletons.
public final class ServiceModule {

  public static k.a.b.i.a getModule() {
    return module;
  }

  /**
   * Built once at class load, and every getModule call returns this same instance. All six mappers
   * are given the Single kind.
   */
  private static final k.a.b.i.a module = k.a.c.a.b(false, false, new l_2<k.a.b.i.a, w>() {
    @Override
    public w invoke(k.a.b.i.a receiver) {
      k_2.e(receiver, "$receiver");
      k.a.b.e.c_2 qualifier = k.a.b.e.c_2.a;
      k.a.b.e.d_2 singleKind = k.a.b.e.d_2.Single;

      k.a.b.e.b<AlertSettingsMapper> alertSettingsMapperDefinition = new k.a.b.e.b<>(null, null, p.b(AlertSettingsMapper.class));
      alertSettingsMapperDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, AlertSettingsMapper>() {
        @Override
        public AlertSettingsMapper invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Takes no dependencies, as do TagMapper and SectionMapper.
          return new AlertSettingsMapper();
        }
      });
      alertSettingsMapperDefinition.j(singleKind);
      receiver.a(alertSettingsMapperDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<TagMapper> tagMapperDefinition = new k.a.b.e.b<>(null, null, p.b(TagMapper.class));
      tagMapperDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, TagMapper>() {
        @Override
        public TagMapper invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          return new TagMapper();
        }
      });
      tagMapperDefinition.j(singleKind);
      receiver.a(tagMapperDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<ProductMapper> productMapperDefinition = new k.a.b.e.b<>(null, null, p.b(ProductMapper.class));
      productMapperDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, ProductMapper>() {
        @Override
        public ProductMapper invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // TagMapper is taken from the scope by class when invoke runs. ArticleBannerMapper and
          // ItemDetailsMapper read it the same way, so all three depend on the TagMapper entry
          // registered above.
          return new ProductMapper((TagMapper) scope.d(p.b(TagMapper.class), null, null));
        }
      });
      productMapperDefinition.j(singleKind);
      receiver.a(productMapperDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<SectionMapper> sectionMapperDefinition = new k.a.b.e.b<>(null, null, p.b(SectionMapper.class));
      sectionMapperDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, SectionMapper>() {
        @Override
        public SectionMapper invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          return new SectionMapper();
        }
      });
      sectionMapperDefinition.j(singleKind);
      receiver.a(sectionMapperDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<ArticleBannerMapper> articleBannerDefinition = new k.a.b.e.b<>(null, null, p.b(ArticleBannerMapper.class));
      articleBannerDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, ArticleBannerMapper>() {
        @Override
        public ArticleBannerMapper invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Needs two entries from this module, TagMapper and SectionMapper, and both are looked
          // up by class only when invoke runs.
          return new ArticleBannerMapper((TagMapper) scope.d(p.b(TagMapper.class), null, null),
              (SectionMapper) scope.d(p.b(SectionMapper.class), null, null));
        }
      });
      articleBannerDefinition.j(singleKind);
      receiver.a(articleBannerDefinition, new k.a.b.e.e_2(false, false));

      k.a.b.e.b<ItemDetailsMapper> itemDetailsDefinition = new k.a.b.e.b<>(null, null, p.b(ItemDetailsMapper.class));
      itemDetailsDefinition.i(new h.d0.c.p<k.a.b.m.a, k.a.b.j.a, ItemDetailsMapper>() {
        @Override
        public ItemDetailsMapper invoke(k.a.b.m.a scope, k.a.b.j.a parameters) {
          k_2.e(scope, "$receiver");
          k_2.e(parameters, "it");
          // Uses the same TagMapper lookup as ProductMapper.
          return new ItemDetailsMapper((TagMapper) scope.d(p.b(TagMapper.class), null, null));
        }
      });
      itemDetailsDefinition.j(singleKind);
      receiver.a(itemDetailsDefinition, new k.a.b.e.e_2(false, false));

      return w.a;
    }

  }, 3, null);

}
