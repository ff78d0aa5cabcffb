/*
 * Captures a full generic type, with its type arguments, together with its erased class and a
 * cached hash. There are two ways to build one. A subclass made with a concrete type argument lets
 * the protected constructor read that argument from the generic superclass. The static get methods
 * instead wrap a given Type or Class after canonicalizing it. equals delegates to
 * $Gson$Types.equals on the stored types, so which subclass built a token plays no part.
 */
package com.google.gson.r;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Clients create a subclass of this
 * class so that the type information can be retrieved at runtime.
 *
 * <p>
 * For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * TypeToken&lt;List&lt;String&gt;&gt; list = new TypeToken&lt;List&lt;String&gt;&gt;() {
 * };
 * </pre>
 *
 * </p>
 */
@SuppressWarnings("unchecked")
public class TypeToken<T> {
	final Type type;

	final Class<? super T> rawType;
	/**
	 * Computed once from type at construction, so hashCode never recomputes it.
	 */
	final int hashCode;

	/**
	 * Constructs a new type token. Derives represented class from the type
	 * parameter of the anonymous subclass.
	 */
	protected TypeToken() {
		// getClass() is the anonymous subclass, so its superclass's first type argument is T.
		this.type = getSuperclassTypeParameter(getClass());
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		this.hashCode = this.type.hashCode();
	}

	/**
	 * Constructs a type literal manually.
	 */
	@SuppressWarnings("unchecked")
	TypeToken(Type type) {
		$Gson$Preconditions.checkNotNull(type);
		this.type = $Gson$Types.canonicalize(type);
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		this.hashCode = this.type.hashCode();
	}

	/**
	 * Returns type token of the given {@code type} instance.
	 */
	public static <T> TypeToken<T> get(Class<T> type) {
		return new TypeToken<>(type);
	}

	/**
	 * Returns type token of the given {@code type} instance.
	 */
	public static TypeToken<?> get(Type type) {
		return new TypeToken<>(type);
	}

	/**
	 * Gets type from super class's type parameter.
	 */
	static Type getSuperclassTypeParameter(Class<?> subclass) {
		Type superclass = subclass.getGenericSuperclass();
		// A subclass declared without a type argument has a plain Class as its generic superclass,
		// leaving nothing to read, so construction fails here.
		if (superclass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) superclass;
		return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	/**
	 * Returns the raw (non-generic) type for this type.
	 */
	public final Class<? super T> getRawType() {
		return rawType;
	}

	/**
	 * Gets underlying {@code Type} instance.
	 */
	public final Type getType() {
		return type;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
	}

	@Override
	public final int hashCode() {
		return this.hashCode;
	}

	@Override
	public final String toString() {
		return $Gson$Types.typeToString(type);
	}
}
