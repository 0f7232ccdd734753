// Stands in for the IDE's stream debugger library, which no registry here serves.
package com.intellij.debugger.streams.core.trace.dsl

import com.intellij.debugger.streams.core.trace.impl.handler.type.ArrayType
import com.intellij.debugger.streams.core.trace.impl.handler.type.GenericType
import com.intellij.debugger.streams.core.trace.impl.handler.type.ListType
import com.intellij.debugger.streams.core.trace.impl.handler.type.MapType

interface Types {
  val ANY: GenericType
  val INT: GenericType
  val LONG: GenericType
  val BOOLEAN: GenericType
  val DOUBLE: GenericType
  val STRING: GenericType
  val EXCEPTION: GenericType
  val VOID: GenericType
  val TIME: GenericType

  fun array(elementType: GenericType): ArrayType
  fun map(keyType: GenericType, valueType: GenericType): MapType
  fun linkedMap(keyType: GenericType, valueType: GenericType): MapType
  fun list(elementsType: GenericType): ListType
  fun nullable(typeSelector: (Types) -> GenericType): GenericType
}
