/*
 * Holds a name, an argument array and a copy of a Properties table, and defines value equality,
 * hashing and a printable form over all three, so instances can be compared or used as map keys.
 */
package com.tencent.stat.a;

import java.util.Arrays;
import java.util.Properties;

public class c_2
{
  Properties c = null;
  String[] b;
  String a;

  public c_2()
  {
  }

  public c_2(String name, String[] args, Properties properties)
  {
    this.a = name;
    this.b = args;
    // The table is cloned, so later changes to the caller's Properties do not alter this object's
    // state.
    if (properties != null)
      this.c = ((Properties)properties.clone());
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    if (this == other)
      return true;
    if (!(other instanceof c_2))
      return false;
    c_2 key = (c_2)other;
    // Arrays.equals compares element by element, so two distinct arrays holding the same strings
    // match, and a null array matches only another null.
    boolean same = (this.a.equals(key.a)) && (Arrays.equals(this.b, key.b));
    if (this.c != null)
      return (same) && (this.c.equals(key.c));
    return (same) && (key.c == null);
  }

  @Override
  public int hashCode()
  {
    // The three parts are combined by XOR, with null parts adding nothing, so objects that are
    // equal also hash alike.
    int i = 0;
    if (this.a != null)
      i = 0x0 ^ this.a.hashCode();
    if (this.b != null)
      i ^= Arrays.hashCode(this.b);
    if (this.c != null)
      i ^= this.c.hashCode();
    return i;
  }

  @Override
  public String toString()
  {
    String str = this.a;
    String args = "";
    // For the name "click", args {"x","y"} and no table, the result is "click[x,y]"; an empty or
    // null array adds no brackets, and a table appends its own toString directly.
    if ((this.b != null) && (this.b.length > 0))
    {
      args = this.b[0];
      for (int i = 1; i < this.b.length; i++)
        args = args + "," + this.b[i];
      args = "[" + args + "]";
    }
    if (this.c != null)
      args = args + this.c.toString();
    return str + args;
  }
}
