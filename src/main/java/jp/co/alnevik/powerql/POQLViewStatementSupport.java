/*
 * Maps ResultSet rows onto JavaBean instances by reflection for view statements.
 * createBeanFieldListMap fills bpList from a static cache keyed by class name, building the list
 * with Introspector on first use; it must run before getBeanByResultSet, which iterates bpList.
 * Each row yields a new bean, and every property whose name matches a column label, ignoring case,
 * is set from the ResultSet getter that TypeMappings names for its type.
 */
package jp.co.alnevik.powerql;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.util.StringUtl;

/**
 * ビューステートメントサポートクラス
 */
public abstract class POQLViewStatementSupport implements POQLStatementIF {
	/**
	 * Parameter list used to look up ResultSet getters that take a column name String.
	 */
	protected static final Class[] RS_METHOD_PARAM = {String.class};
	protected Class bean;
	protected ArrayList <BeanProperty> bpList;
	/**
	 * Shared by all subclasses and instances and keyed by fully qualified class name, so
	 * introspection runs once per bean class.
	 */
	protected static Map <String, ArrayList <BeanProperty>> beanMap= new ConcurrentHashMap<String, ArrayList <BeanProperty>>();
	private boolean rtrim;


	protected void createBeanFieldListMap() throws POQLException {
		if(beanMap.containsKey(bean.getName())){
			bpList = beanMap.get(bean.getName());
			return;
		}

		try {
			ArrayList <BeanProperty> bp_list = new ArrayList<BeanProperty>();

			BeanInfo info = Introspector.getBeanInfo(bean);
			PropertyDescriptor[] p = info.getPropertyDescriptors();
			for(int i=0;i<p.length;i++){
				Class type = p[i].getPropertyType();
				String name = p[i].getName();
				Method m_get = p[i].getReadMethod();
				Method m_set = p[i].getWriteMethod();
				// Only properties with both a getter and a setter are kept, so read-only ones such
				// as "class" from getClass are dropped.
				if(m_set==null || m_get==null){
					continue;
				}

				BeanProperty bp = new BeanProperty(type,name,m_get,m_set);
				bp_list.add(bp);
			}
			beanMap.put(bean.getName(), bp_list);
			this.bpList=bp_list;
		} catch (IntrospectionException e) {
			throw new POQLException(e);
		}
	}

	/**
	 * ResultSetからオブジェクトを取得し返す
	 * @param result
	 * @return オブジェクト
	 * @throws POQLException
	 */
	@SuppressWarnings("boxing")
	protected Object getBeanByResultSet(ResultSet result) throws POQLException {
		try {
			ResultSetMetaData metadata = result.getMetaData();

			Set <String> metacol_map = new HashSet<String>();
			int num = metadata.getColumnCount();
			for(int i=1;i<=num;i++){
				// Labels are used so that SQL aliases match, and upper-casing makes the match
				// case-insensitive.
				metacol_map.add(metadata.getColumnLabel(i).toUpperCase());
			}

			// A new instance is created for every row through the no-arg constructor.
			Object o = Class.forName(bean.getName()).newInstance();

			Iterator <BeanProperty> bpit = bpList.iterator();
			while(bpit.hasNext()){
				BeanProperty bp = bpit.next();
				// Properties with no matching column keep the value the constructor gave them.
				if(metacol_map.contains(bp.getName().toUpperCase())){
						Object val = getValueByType(result,bp);
					bp.getM_set().invoke(o, new Object[]{val});
				}
			}
			return o;
		}catch(Exception e){
			e.printStackTrace();
			throw new POQLException(e);
		}

	}

	protected Object getValueByType(ResultSet result,BeanProperty bp)  throws POQLException {
		// TypeMappings maps a Java type name to a ResultSet getter name; unmapped types are logged
		// and yield null.
		String get_method = (String)TypeMappings.java2ResultsetGetter.get(bp.getType().getName());
		if(get_method == null){
			Log.println("POQLSimpleViewStatement not implement type [" + bp.getType().getName() +"]");
			return null;
		}
		try {
			Method method = resultSetClass.getDeclaredMethod(get_method,RS_METHOD_PARAM);
			// The value is read by property name rather than by the matched label, through the
			// String-argument getter.
			Object val = method.invoke(result, new Object[]{bp.getName()});
			if(rtrim){
				// Right-trimming applies only to String properties with a non-null value.
				if(bp.getType()==stringClass && val!=null){
					val = StringUtl.rtrim3(val.toString());
				}
			}
			return val;
		} catch (Exception e) {
			e.printStackTrace();
			throw new POQLException(e);
		}
	}

	public boolean isRtrim() {
		return rtrim;
	}

	public void setRtrim(boolean rtrim) {
		this.rtrim = rtrim;
	}

	static Class stringClass,resultSetClass;
	static{
		try {
			if(stringClass==null) stringClass = Class.forName("java.lang.String");
			if(resultSetClass==null) resultSetClass = Class.forName("java.sql.ResultSet");
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

}
