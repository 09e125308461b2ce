/*
 * Maps a list of product transfer objects to Product models, each with a text id, a name, a
 * null-free image list and tags from the injected TagMapper. Only mapProducts is public; it skips
 * null elements and returns an empty list for null or empty input.
 */
package app.mapper;

import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.data.model.product.ProductDto;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.ArrayList;
import java.util.List;

public final class ProductMapper extends BaseMapper {

    private final TagMapper tagMapper;

    public ProductMapper(TagMapper tagMapper) {
        this.tagMapper = tagMapper;
    }

    /**
     * A missing id or name becomes an empty string, and id 7 becomes "7".
     */
    private final Product mapProduct(ProductDto productDto) {
        Integer id = productDto == null ? null : productDto.getId();
        String valueOf = id == null ? null : String.valueOf(id.intValue());
        if (valueOf == null) {
            valueOf = "";
        }
        String name = productDto == null ? null : productDto.getName();

        if (name == null) {
            name = "";
        }
        List<String> images = super.copyNonNullStrings(productDto == null ? null : productDto.getImages());
        // Tags go through TagMapper, which drops null tags and returns an empty list for null
        // input.
        List<TagItem> mapTags = this.tagMapper.mapTags(productDto == null ? null : productDto.getTags());
        return new Product(valueOf, name, images, mapTags);
    }

    public final List<Product> mapProducts(List<ProductDto> productDtos) {
        List<Product> products = new ArrayList<>();
        boolean isEmpty = (productDtos == null || productDtos.isEmpty());
        if (!isEmpty) {
            for (ProductDto productDto : productDtos) {
                if (productDto != null) {
                    products.add(mapProduct(productDto));
                }
            }
        }
        return products;
    }

}
