// Stands in for the IDE's stream debugger library, which no registry here serves.
package com.intellij.debugger.streams.core.trace.impl.handler.type

interface GenericType {
  val variableTypeName: String
  val genericTypeName: String
  val defaultValue: String
}

interface ArrayType : GenericType {
  fun creationExpression(size: String): String
}

interface MapType : GenericType {
  val entryTypeName: String
}

interface ListType : GenericType

open class GenericTypeImpl(
  override val variableTypeName: String,
  override val genericTypeName: String,
  override val defaultValue: String
) : GenericType

open class ClassTypeImpl(name: String, defaultValue: String) : GenericTypeImpl(name, name, defaultValue)

class ArrayTypeImpl(elementType: GenericType, typeName: (String) -> String, private val creation: (String) -> String) :
  ClassTypeImpl(typeName(elementType.variableTypeName), "null"), ArrayType {
  override fun creationExpression(size: String): String = creation(size)
}

class MapTypeImpl(
  keyType: GenericType,
  valueType: GenericType,
  typeName: (String, String) -> String,
  defaultValue: String,
  entryTypeName: (String, String) -> String
) : ClassTypeImpl(typeName(keyType.variableTypeName, valueType.variableTypeName), defaultValue), MapType {
  override val entryTypeName: String = entryTypeName(keyType.variableTypeName, valueType.variableTypeName)
}

class ListTypeImpl(elementType: GenericType, typeName: (String) -> String, defaultValue: String) :
  ClassTypeImpl(typeName(elementType.variableTypeName), defaultValue), ListType
