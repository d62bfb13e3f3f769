/*
 * Holds one day's meal reservation: an int value for each of breakfast, lunch and dinner, a JSON
 * string for each meal, and a list of FoodListBean for each meal. The string and list forms of a
 * meal are separate fields that no code here links, so setting one leaves the other unchanged.
 * Each food carries a list of PropertyListBeanX, and each of those a list of ValueListBeanX,
 * forming a food to property to value tree. Every getter returns its field as is, so lists and
 * strings are null until set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class ReserveDayJs {

	private int activity;
	/**
	 * The int meal fields are kept apart from the matching *_json strings and *FoodList lists; no
	 * method derives one from another.
	 */
	private int breakfast;
	/**
	 * Raw text stored as given; nothing in this class parses it into breakfastFoodList, and the
	 * same holds for the lunch and dinner strings.
	 */
	private String breakfast_json;
	private String created_by;
	private String created_date;
	private String day_id;
	private int dinner;
	private String dinner_json;
	private int lunch;
	private String lunch_json;
	private String meal_date;
	private String org_id;
	private String updated_by;
	private String updated_date;
	private String wh_id;

	/**
	 * Null until set, so callers must check before iterating; the same holds for the dinner and
	 * lunch lists.
	 */
	private List<FoodListBean> breakfastFoodList;
	private List<FoodListBean> dinnerFoodList;
	private List<FoodListBean> lunchFoodList;

	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}

	public int getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(int breakfast) {
		this.breakfast = breakfast;
	}

	public String getBreakfast_json() {
		return breakfast_json;
	}

	public void setBreakfast_json(String breakfast_json) {
		this.breakfast_json = breakfast_json;
	}

	public String getCreated_by() {
		return created_by;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public String getDay_id() {
		return day_id;
	}

	public void setDay_id(String day_id) {
		this.day_id = day_id;
	}

	public int getDinner() {
		return dinner;
	}

	public void setDinner(int dinner) {
		this.dinner = dinner;
	}

	public String getDinner_json() {
		return dinner_json;
	}

	public void setDinner_json(String dinner_json) {
		this.dinner_json = dinner_json;
	}

	public int getLunch() {
		return lunch;
	}

	public void setLunch(int lunch) {
		this.lunch = lunch;
	}

	public String getLunch_json() {
		return lunch_json;
	}

	public void setLunch_json(String lunch_json) {
		this.lunch_json = lunch_json;
	}

	public String getMeal_date() {
		return meal_date;
	}

	public void setMeal_date(String meal_date) {
		this.meal_date = meal_date;
	}

	public String getOrg_id() {
		return org_id;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public String getUpdated_by() {
		return updated_by;
	}

	public void setUpdated_by(String updated_by) {
		this.updated_by = updated_by;
	}

	public String getUpdated_date() {
		return updated_date;
	}

	public void setUpdated_date(String updated_date) {
		this.updated_date = updated_date;
	}

	public String getWh_id() {
		return wh_id;
	}

	public void setWh_id(String wh_id) {
		this.wh_id = wh_id;
	}

	public List<FoodListBean> getBreakfastFoodList() {
		return breakfastFoodList;
	}

	public void setBreakfastFoodList(List<FoodListBean> breakfastFoodList) {
		this.breakfastFoodList = breakfastFoodList;
	}

	public List<FoodListBean> getDinnerFoodList() {
		return dinnerFoodList;
	}

	public void setDinnerFoodList(List<FoodListBean> dinnerFoodList) {
		this.dinnerFoodList = dinnerFoodList;
	}

	public List<FoodListBean> getLunchFoodList() {
		return lunchFoodList;
	}

	public void setLunchFoodList(List<FoodListBean> lunchFoodList) {
		this.lunchFoodList = lunchFoodList;
	}

	/**
	 * One food entry with two prices, an image address, id fields, two selection flags and its
	 * list of properties.
	 */
	public static class FoodListBean {

		private String foodgrorp_id;
		private String image_url;
		/**
		 * An int flag carried with the data, while the boolean selected is a separate field;
		 * neither setter updates the other.
		 */
		private int is_checked;
		private int is_reserve_meal;
		private String line_id;
		/**
		 * member_price and price are stored side by side, and no method here picks between them.
		 */
		private double member_price;
		private double price;
		private String product_id;

		private String product_name;
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public String getFoodgrorp_id() {
			return foodgrorp_id;
		}

		public void setFoodgrorp_id(String foodgrorp_id) {
			this.foodgrorp_id = foodgrorp_id;
		}

		public String getImage_url() {
			return image_url;
		}

		public void setImage_url(String image_url) {
			this.image_url = image_url;
		}

		public int getIs_checked() {
			return is_checked;
		}

		public void setIs_checked(int is_checked) {
			this.is_checked = is_checked;
		}

		public int getIs_reserve_meal() {
			return is_reserve_meal;
		}

		public void setIs_reserve_meal(int is_reserve_meal) {
			this.is_reserve_meal = is_reserve_meal;
		}

		public String getLine_id() {
			return line_id;
		}

		public void setLine_id(String line_id) {
			this.line_id = line_id;
		}


		public double getMember_price() {
			return member_price;
		}

		public void setMember_price(double member_price) {
			this.member_price = member_price;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public String getProduct_name() {
			return product_name;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		/**
		 * An ordinary instance field even though it is declared after the accessors; it is null
		 * until setPropertyList is called.
		 */
		private List<PropertyListBeanX> propertyList;

		public List<PropertyListBeanX> getPropertyList() {
			return propertyList;
		}

		public void setPropertyList(List<PropertyListBeanX> propertyList) {
			this.propertyList = propertyList;
		}


		/**
		 * One property of a food, with its code, id, name and the list of values that belong to
		 * it.
		 */
		public static class PropertyListBeanX {
			private String property_code;
			private String property_id;
			private String property_name;

			/**
			 * Null until setValueList is called.
			 */
			private List<ValueListBeanX> valueList;

			public String getProperty_code() {
				return property_code;
			}

			public void setProperty_code(String property_code) {
				this.property_code = property_code;
			}

			public String getProperty_id() {
				return property_id;
			}

			public void setProperty_id(String property_id) {
				this.property_id = property_id;
			}

			public String getProperty_name() {
				return property_name;
			}

			public void setProperty_name(String property_name) {
				this.property_name = property_name;
			}

			public List<ValueListBeanX> getValueList() {
				return valueList;
			}

			public void setValueList(List<ValueListBeanX> valueList) {
				this.valueList = valueList;
			}

			/**
			 * One value of a property; is_checked is an int flag as in FoodListBean, with no
			 * boolean counterpart at this level.
			 */
			public static class ValueListBeanX {
				private int is_checked;
				private String value_id;
				private String value_name;

				public int getIs_checked() {
					return is_checked;
				}

				public void setIs_checked(int is_checked) {
					this.is_checked = is_checked;
				}

				public String getValue_id() {
					return value_id;
				}

				public void setValue_id(String value_id) {
					this.value_id = value_id;
				}

				public String getValue_name() {
					return value_name;
				}

				public void setValue_name(String value_name) {
					this.value_name = value_name;
				}
			}
		}
	}
}
