/*
 * Maps the stream debugger's abstract type vocabulary onto C# source text. Each property or
 * factory yields a type object carrying a fully qualified C# type name and a default-value
 * expression, which trace code generators splice into emitted C#. Array type names and creation
 * expressions both rely on bracketPlacementIndex, so element types that are already arrays get
 * their new brackets in the right place. Maps and lists are created with the target-typed "new
 * ()". Nullable returns the selected type unchanged, and linkedMap always throws.
 */
package intellij.rider.plugins.debuggerLinq

import com.intellij.debugger.streams.core.trace.dsl.Types
import com.intellij.debugger.streams.core.trace.impl.handler.type.ArrayType
import com.intellij.debugger.streams.core.trace.impl.handler.type.ArrayTypeImpl
import com.intellij.debugger.streams.core.trace.impl.handler.type.ClassTypeImpl
import com.intellij.debugger.streams.core.trace.impl.handler.type.GenericType
import com.intellij.debugger.streams.core.trace.impl.handler.type.GenericTypeImpl
import com.intellij.debugger.streams.core.trace.impl.handler.type.ListType
import com.intellij.debugger.streams.core.trace.impl.handler.type.ListTypeImpl
import com.intellij.debugger.streams.core.trace.impl.handler.type.MapType
import com.intellij.debugger.streams.core.trace.impl.handler.type.MapTypeImpl

object CSharpTypes : Types {

  override val ANY: GenericType = ClassTypeImpl("global::System.Object", "new global::System.Object()")
  override val INT: GenericType = GenericTypeImpl("global::System.Int32", "global::System.Int32", "0")
  override val LONG: GenericType = GenericTypeImpl("global::System.Int64", "global::System.Int64", "0L")
  override val BOOLEAN: GenericType = GenericTypeImpl("global::System.Boolean", "global::System.Boolean", "false")
  override val DOUBLE: GenericType = GenericTypeImpl("global::System.Double", "global::System.Double", "0d")
  override val STRING: GenericType = GenericTypeImpl("global::System.String", "global::System.String", "\"\"")
  override val EXCEPTION: GenericType = ClassTypeImpl("global::System.Exception", "new global::System.Exception()")
  override val VOID: GenericType = GenericTypeImpl("global::System.Void", "global::System.Void", "null")
  /**
   * TIME reuses LONG, so time values are declared and initialised as System.Int64.
   */
  override val TIME: GenericType = LONG

  override fun array(elementType: GenericType): ArrayType {
    // The type name is built from whatever variable type name the lambda receives, while the
    // creation expression always uses the element type captured here.
    return ArrayTypeImpl(elementType, { arrayTypeName(it) }, { arrayCreation(elementType, it) })
  }

  // New array brackets go before any trailing rank specifiers such as "[]" or "[,]"
  private fun bracketPlacementIndex(typeName: String): Int {
    if (!typeName.endsWith(']')) {
      return typeName.length
    }

    // Strips the whole trailing run of '[', ',' and ']'. For "global::System.Int32[,]" the run
    // "[,]" gives an index of length minus 3, so arrayTypeName yields "global::System.Int32[][,]".
    return typeName.length - typeName.takeLastWhile { it == ']' || it == '[' || it == ',' }.length
  }

  private fun mapEntryType(keys: String, values: String): String {
    return "global::System.Collections.Generic.KeyValuePair<$keys, $values>"
  }

  override fun map(keyType: GenericType, valueType: GenericType): MapType {
    // The target-typed "new ()" only compiles where the declared type is spelled out, which
    // dictionaryTypeName provides.
    return MapTypeImpl(keyType, valueType, ::dictionaryTypeName, "new ()", ::mapEntryType)
  }

  override fun linkedMap(keyType: GenericType, valueType: GenericType): MapType {
    // Throws IllegalStateException, so generators targeting C# must never request an ordered map.
    error("Not exist in C#")
  }

  override fun list(elementsType: GenericType): ListType {
    return ListTypeImpl(elementsType, ::listTypeName, "new ()")
  }

  override fun nullable(typeSelector: (Types) -> GenericType): GenericType {
    // Adds no nullability marker; the caller gets exactly the type its selector picks from this
    // object.
    return typeSelector(this)
  }

  private fun arrayTypeName(variableTypeName: String): String {
    val bracketIndex = bracketPlacementIndex(variableTypeName)
    return variableTypeName.substring(0, bracketIndex) + "[]" + variableTypeName.substring(bracketIndex)
  }

  private fun arrayCreation(elementType: GenericType, arraySize: String): String {
    val variableTypeName = elementType.variableTypeName
    val bracketIndex = bracketPlacementIndex(variableTypeName)
    // With size "n" and element name "global::System.Int32[]", this yields "new
    // global::System.Int32[n][]", an array of n null inner arrays.
    return "new " + variableTypeName.substring(0, bracketIndex) + "[" + arraySize + "]" + variableTypeName.substring(bracketIndex)
  }

  private fun dictionaryTypeName(keys: String, values: String): String {
    return "global::System.Collections.Generic.Dictionary<$keys, $values>"
  }

  private fun listTypeName(elementTypeName: String) = "global::System.Collections.Generic.List<$elementTypeName>"
}
