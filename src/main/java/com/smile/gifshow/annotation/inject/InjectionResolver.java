package com.smile.gifshow.annotation.inject;

import java.util.Set;

/**
 * Strategy that Injections delegates to. It looks up values on a target by type or by name.
 */
public abstract class InjectionResolver {
    /**
     * 根据类型获取一个值
     * @param target    目标
     * @param type  类型
     */
    public abstract <T> T getByType(Object target, Class<T> type);

    /**
     * 根据名字获取一个值
     * @param target    目标
     * @param name  名字
     */
    public abstract <T> T getByName(Object target, String name);

    /**
     * 目标中是否包含 name
     * @param target    目标
     * @param name  名字
     */
    public final boolean hasNamed(Object target, String name) {
        // A null name set counts as not containing the name.
        Set<String> names = getNames(target);
        return names != null && names.contains(name);
    }

    /**
     * 目标中是否含有 type
     * @param target    目标
     * @param type  type
     */
    public final boolean hasType(Object target, Class type) {
        // Matches on exact Class equality, so a subclass or interface of a held type does not
        // count.
        Set<Class> types = getTypes(target);
        return types != null && types.contains(type);
    }

    /**
     * 获取目标中 name 集合
     * @param target    目标
     * @return  name 集合
     */
    public abstract Set<String> getNames(Object target);

    /**
     * 获取目标中 class 的集合
     * @param target    目标
     * @return  class 集合
     */
    public abstract Set<Class> getTypes(Object target);

    /**
     * Returns every value the target holds.
     */
    public abstract Set<Object> getAll(Object target);
}
