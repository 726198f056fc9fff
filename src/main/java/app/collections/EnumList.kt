package app.collections

/**
 * [EnumList] 是基于枚举类创建的集合类
 */
interface EnumList<E : Enum<E>> : List<E>
