/*
 * Holds one product property record and its values as plain fields with getters and setters,
 * serializable so instances can be passed whole. Two properties are equal, and hash alike, when
 * getProperty_id returns equal strings, so sets and maps of these objects tell them apart by that
 * id alone. Values sit in two separate lists, productPropertyValues and propertyValue, each
 * holding the nested ProductPropertyValuesBean, and only the first has a null-safe getter. The
 * nested bean extends this class but declares its own fields with the same names, so its
 * overriding getters and its toString read those fields and leave the inherited ones untouched.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyJs implements Serializable {

	private int activity;
	/**
	 * Selection flag kept apart from the record fields; it starts false and is the last entry
	 * printed by toString.
	 */
	private boolean isSelected;
	private int auto_id;
	private String created_by;
	private String created_date;
	private int is_attach;
	private int is_multiple;
	private int is_must;
	private String org_id;
	private String owner_id;
	private String property_code;
	private String property_id;
	private String property_name;
	private String updated_by;
	private String updated_date;
	private String owner_dept;
	/**
	 * Read through getProductPropertyValues, which never returns null for it.
	 */
	private List<ProductPropertyValuesBean> productPropertyValues;
	/**
	 * Public and returned as is by getPropertyValue, so it can be null; nothing in this class
	 * copies between it and productPropertyValues.
	 */
	public List<ProductPropertyValuesBean> propertyValue;


	/**
	 * Compares by property id only, so two objects that differ in every other field are still
	 * equal. getProperty_id must not return null on this object, or a NullPointerException is
	 * thrown. Because ProductPropertyValuesBean is a PropertyJs, a bean and a plain property with
	 * the same id compare equal, and on a bean the overriding getProperty_id supplies the bean's
	 * own property_id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof PropertyJs)) return false;
		return getProperty_id().equals(((PropertyJs)obj).getProperty_id());
	}

	/**
	 * Hashes the same id that equals compares, so equal objects land in the same hash bucket; a
	 * null id throws here as well.
	 */
	@Override
	public int hashCode() {
		return getProperty_id().hashCode();
	}
	
	public List<ProductPropertyValuesBean> getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(List<ProductPropertyValuesBean> propertyValue) {
		this.propertyValue = propertyValue;
	}

	public int getActivity() {
		return activity;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}

	public int getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(int auto_id) {
		this.auto_id = auto_id;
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

	public int getIs_attach() {
		return is_attach;
	}

	public void setIs_attach(int is_attach) {
		this.is_attach = is_attach;
	}

	public int getIs_multiple() {
		return is_multiple;
	}

	public void setIs_multiple(int is_multiple) {
		this.is_multiple = is_multiple;
	}

	public int getIs_must() {
		return is_must;
	}

	public void setIs_must(int is_must) {
		this.is_must = is_must;
	}

	public String getOrg_id() {
		return org_id;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public String getOwner_id() {
		return owner_id;
	}

	public void setOwner_id(String owner_id) {
		this.owner_id = owner_id;
	}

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

	public String getOwner_dept() {
		return owner_dept;
	}

	public void setOwner_dept(String owner_dept) {
		this.owner_dept = owner_dept;
	}

	public List<ProductPropertyValuesBean> getProductPropertyValues() {
		// Returns a new empty list when the field is null, so items added to that result are not
		// stored; call setProductPropertyValues to keep a list.
		return productPropertyValues == null ? new ArrayList<ProductPropertyValuesBean>() : productPropertyValues;
	}

	public void setProductPropertyValues(List<ProductPropertyValuesBean> productPropertyValues) {
		this.productPropertyValues = productPropertyValues;
	}

	/**
	 * Builds a JSON-like string in which text fields are wrapped in single quotes and the two
	 * lists print through their elements' toString, so each value appears in the nested bean's own
	 * format.
	 */
	@Override
	public String toString() {
		return "{" +
				"\"activity\":" + activity +
				", \"auto_id\":" + auto_id +
				", \"created_by\":'" + created_by + '\'' +
				", \"created_date\":'" + created_date + '\'' +
				", \"is_attach\":" + is_attach +
				", \"is_multiple\":" + is_multiple +
				", \"is_must\":" + is_must +
				", \"org_id\":'" + org_id + '\'' +
				", \"owner_id\":'" + owner_id + '\'' +
				", \"property_code\":'" + property_code + '\'' +
				", \"property_id\":'" + property_id + '\'' +
				", \"property_name\":'" + property_name + '\'' +
				", \"updated_by\":'" + updated_by + '\'' +
				", \"updated_date\":'" + updated_date + '\'' +
				", \"owner_dept\":'" + owner_dept + '\'' +
				", \"productPropertyValues\":" + productPropertyValues +
				", \"propertyValue\":" + propertyValue +
				", \"isSelected\":" + isSelected +
				'}';
	}

	public void setVaules(PropertyJs vaules) {
	}

	/**
	 * One value of a property. Its fields shadow the PropertyJs fields of the same names, and its
	 * getters and setters, including the getOwner_dept pair, override the parent's and use only
	 * these fields. Members it does not override, such as getProperty_name or
	 * getProductPropertyValues, still read the inherited fields.
	 */
	public static class ProductPropertyValuesBean extends PropertyJs implements Serializable{
		@Override
		public String getOwner_dept() {
			return owner_dept;
		}

		@Override
		public void setOwner_dept(String owner_dept) {
			this.owner_dept = owner_dept;
		}

		private int activity;
		private int auto_id;
		private String created_by;
		private String created_date;
		private String owner_dept;
		private String owner_id;
		/**
		 * Read by the inherited equals and hashCode through the overriding getProperty_id, so
		 * beans compare by this field.
		 */
		private String property_id;
		private String updated_by;
		private String updated_date;
		private String value_code;
		private String value_id;
		private String value_name;

		public int getActivity() {
			return activity;
		}

		public void setActivity(int activity) {
			this.activity = activity;
		}

		public int getAuto_id() {
			return auto_id;
		}

		public void setAuto_id(int auto_id) {
			this.auto_id = auto_id;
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

		public String getOwner_id() {
			return owner_id;
		}

		public void setOwner_id(String owner_id) {
			this.owner_id = owner_id;
		}

		public String getProperty_id() {
			return property_id;
		}

		public void setProperty_id(String property_id) {
			this.property_id = property_id;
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

		public String getValue_code() {
			return value_code;
		}

		public void setValue_code(String value_code) {
			this.value_code = value_code;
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

		/**
		 * Prints only the bean's own fields; inherited ones such as property_name and the two
		 * value lists are left out.
		 */
		@Override
		public String toString() {
			return "{" +
					"\"activity\":" + activity +
					", \"auto_id\":" + auto_id +
					", \"created_by\":'" + created_by + '\'' +
					", \"created_date\":'" + created_date + '\'' +
					", \"owner_dept\":'" + owner_dept + '\'' +
					", \"owner_id\":'" + owner_id + '\'' +
					", \"property_id\":'" + property_id + '\'' +
					", \"updated_by\":'" + updated_by + '\'' +
					", \"updated_date\":'" + updated_date + '\'' +
					", \"value_code\":'" + value_code + '\'' +
					", \"value_id\":'" + value_id + '\'' +
					", \"value_name\":'" + value_name + '\'' +
					'}';
		}
	}
}
