package com.evtenix.ousicanteen.widget.pickerview;

/**
 * Data source for a WheelView: the item count, the text at an index, and a maximum length used for
 * sizing.
 */
public interface WheelAdapter {

	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
    int getItemsCount();
	
    /**
     * 返回给定项的数据
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * 得到最大值的长度。
     * 如果它不适应于计算项的最大长度
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the weight wrap content.
     * @return the maximum length of item texts
     */
    int getMaximumLength();
}
