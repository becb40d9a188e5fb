/*
 * Holds sort options as a list of SortItem placed directly in data, with no nested wrapper bean.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

public class ShopSorting extends BaseBean {
  private List<SortItem> data;

  public List<SortItem> getData() {
    return data;
  }

  public void setData(List<SortItem> data) {
    this.data = data;
  }
}
