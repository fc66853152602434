/*
 * Pairs a bean property's type, name, getter and setter with its table column.
 * POQLStatementSupport.getBeanPropertyList sets the column right after constructing each instance.
 */
package jp.co.alnevik.powerql;

import java.lang.reflect.Method;

/**
 * Beanのプロパティ (名前、型、getter/setter) と対応するカラム。
 */
public class BeanProperty {
	/**
	 * Package-visible; null until setColumnProp is called.
	 */
	ColumnProperty columnProp;
	private Class type;
	private String name;
	private Method m_get;
	private Method m_set;

	public BeanProperty(Class type, String name, Method m_get, Method m_set) {
		this.type = type;
		this.name = name;
		this.m_get = m_get;
		this.m_set = m_set;
	}

	public ColumnProperty getColumnProp() {
		return columnProp;
	}

	public void setColumnProp(ColumnProperty cp) {
		this.columnProp = cp;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return type;
	}

	public Method getM_get() {
		return m_get;
	}

	public Method getM_set() {
		return m_set;
	}
}
