/*
 * Fills a new entity from a JSON object by reflection, walking the class and each superclass up to
 * Object. Only non-static, non-final fields of type String are set, each keyed by its field name.
 * The entity class needs a no-argument constructor that newInstance can reach, or the reflection
 * exceptions are thrown to the caller.
 */
package com.privetix.ppp.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把 JSON 对象映射为实体：字段按同名的 JSON 键赋值
 */
public class JsonMapper {

	/**
	 * 新建一个实例，给每个在 json 中有同名键的 String 字段赋值。嵌套的对象或数组以其 JSON 文本赋给
	 * String 字段，由解析器再次解析；其余类型的字段（列表、实体）不从 JSON 赋值。
	 */
	@SuppressWarnings("deprecation")
	public static <T> T fromJson(Class<T> clazz, JSONObject json)
			throws InstantiationException, IllegalAccessException {
		T entity = clazz.newInstance();
		// Superclass fields are included, so a subclass field and an inherited field with the same
		// name both receive the value.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod)
						|| field.getType() != String.class) {
					continue;
				}
				String name = field.getName();
				// A missing key or a JSON null leaves the field as the constructor set it, which
				// is null unless the class gives it an initial value.
				if (!json.has(name) || json.isNull(name)) {
					continue;
				}
				Object value = json.opt(name);
				field.setAccessible(true);
				if (value instanceof JSONObject || value instanceof JSONArray) {
					field.set(entity, value.toString());
				} else {
					// Numbers and booleans become their text, so 12.5 gives "12.5" and true gives
					// "true".
					field.set(entity, String.valueOf(value));
				}
			}
		}
		return entity;
	}
}
