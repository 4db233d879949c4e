/*
 * Immutable holder for one product id, with equality, hash and string forms based only on that id.
 */
package unnamed;

public final class ProductData {
  /**
   * The product Id.
   */
  public final Integer productId;

  public ProductData(Integer productId) {
    this.productId = productId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductData) {
      ProductData that = (ProductData) o;
      return this.productId.equals(that.productId);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 times 1000003 and XORs in the id's hash; for example, id 5 gives 1000003 ^ 5 =
    // 1000006.
    int h = 1;
    h *= 1000003;
    h ^= productId.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "ProductData{"
        + "productId=" + productId
        + "}";
  }
}
