/*
 * Records, at construction, the type argument that a subclass gives for T. For example, an
 * anonymous subclass of RequestGeneric<List<String>> returns List<String> from getRawType.
 */
package com.app.http.task.request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class RequestGeneric<T> {
    protected final Type rawType;

    protected RequestGeneric() {
        //getGenericSuperclass()返回直接超类的类型。
        Type superClass = getClass().getGenericSuperclass();
        //ParameterizedType参数化的类型。
        if (!(superClass instanceof ParameterizedType)) {
            // Reached when the direct superclass of the object's class has no type arguments, e.g.
            // new RequestGeneric<String>() created inside this package.
            throw new IllegalArgumentException("Internal error: TypeParam constructed without actual type information");
        }
        //getActualTypeArguments返回表示此类型实际类型参数的Type对象的数组
        rawType = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    /*
     * 获取解析的对象类型
     * */
    public Type getRawType() {
        return rawType;
    }
}
