/*
 * Implements a scoped symbol table as a stack of contexts. Each context maps an id to an entry
 * that may hold an abstraction, a sub-environment, or both. Binding writes to the top context.
 * Lookup first walks dotted module paths through sub-environments, then searches contexts from top
 * to bottom, so inner contexts shadow outer ones. keys, createClone and resolveRelatives see only
 * the top context.
 */
package jpel.language;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import jpel.util.Debugger;

public class EnvironmentImpl implements Environment {

  /**
   * The constructor pushes a base context, and current mirrors the top after each push or pop.
   */
  private Stack stack = new Stack();

  private Context current;

  public EnvironmentImpl() {
    addContext();
  }


  public void bind(ExpressionId id, Abstraction abstraction) {
    Entry entry = (Entry) current.hash.get(id);
    // A null value binds nothing. An entry already in the top context is updated in place and
    // keeps its other half, so one id can name both a function and a module. An entry that exists
    // only in a lower context is shadowed by a new one.
    if (abstraction != null) {
      if (entry == null) bind(id, new Entry(abstraction, null));
      else               entry.abstraction = abstraction;
    }
  }

  public void bind(ExpressionId id, Environment subEnvironment) {
    Entry entry = (Entry) current.hash.get(id);
    if (subEnvironment != null) {
      if (entry == null) bind(id, new Entry(null, subEnvironment));
      else               entry.subEnvironment = subEnvironment;
    }
  }

  private void bind(ExpressionId id, Entry entry) {
    current.hash.put(id, entry);
    // The list keeps first-bound order for keys and never holds an id twice. Both structures rely
    // on ExpressionId equality and hashing.
    if (!current.list.contains(id)) current.list.add(id);
  }

  public Abstraction lookup(ExpressionId id) throws IdNotFoundException {
    Entry entry = privateLookup(id);
    // An id bound only as a module counts as not found here, and lookupSub treats an id bound only
    // as a function the same way.
    if (entry.abstraction == null) {
      throw new IdNotFoundException(id, "Identifier " + id + " not found.");
    }
    else {
      return entry.abstraction;
    }
  }

  public Environment lookupSub(ExpressionId id) throws IdNotFoundException {
    Entry entry = privateLookup(id);
    if (entry.subEnvironment == null) {
      throw new IdNotFoundException(id, "Environment " + id + " not found.");
    }
    else {
      return entry.subEnvironment;
    }
  }


  private Entry privateLookup(ExpressionId id) throws IdNotFoundException {
    String name;
    int i;
    EnvironmentImpl env = this;
    ExpressionId localId = id;

    // walk down the module path to the environment holding the local name
    while (localId.hasModule()) {
      name    = localId.getName();
      i       = name.indexOf(".");
      // Each pass strips the segment before the first dot: 'b.c.x' looks up sub 'b', then 'c'
      // inside it, and leaves 'x'. Sub-environments must be EnvironmentImpl for the cast, and a
      // missing module throws from lookupSub.
      env     = (EnvironmentImpl) env.lookupSub(new ExpressionId(name.substring(0, i)));
      localId = new ExpressionId(name.substring(i + 1));
    }

    Entry entry = null;
    Object[] contexts = env.stack.toArray();
    // Searches from the top of the stack down, so the innermost context that binds the id wins.
    for (i = contexts.length - 1; entry == null && i >= 0; i--) {
      entry = (Entry) ((Context) contexts[i]).hash.get(localId);
    }

    if (entry == null) {
      throw new IdNotFoundException(id, "Id '" + id + "' not found!");
    }
    else {
      return entry;
    }
  }


  public Iterator keys() {
    // Returns only the ids of the top context, in first-bound order, through a new list.
    ExpressionList list = new ExpressionListImpl();

    for (Iterator i = current.list.iterator(); i.hasNext();) {
      list.append((Expression) i.next());
    }

    return list.iterator();
  }

  public void addContext() {
    stack.push(current = new Context());
  }

  public void removeContext() {
    // Popping the base context leaves the stack empty, and peek then throws EmptyStackException.
    stack.pop();
    current = (Context) stack.peek();
  }


  public void resolveRelatives() {
    for (Iterator i = keys(); i.hasNext(); ) {
      resolveLocals(null, (ExpressionId) i.next(), this);
    }
  }

  private void resolveLocals(String scope, ExpressionId id, Environment env) {
    Abstraction abstraction = null;
    Iterator i;
    Environment subEnvironment = null;

    try {
      abstraction = env.lookup(id);
    }
    catch (IdNotFoundException e) {}
    try {
      subEnvironment = env.lookupSub(id);
    }
    catch (IdNotFoundException e) {}

    if (abstraction != null) {
      ExpressionListImpl formals = new ExpressionListImpl();
      abstraction.getArguments().freeVariable(formals);


      ExpressionList list = new ExpressionListImpl();
      abstraction.getBody().freeVariable(list);

      // Once the formals are removed from the body's free variables, each remaining relative id
      // maps to scope plus its name, with no separator added. At top level scope is null, so the
      // name stays as it is.
      list.remove(formals);

      i = list.iterator();
      MapReplace map = new MapReplaceImpl();
      while (i.hasNext()) {
        ExpressionId relativeId = (ExpressionId) i.next();
        if (relativeId.isRelative()) {
          ExpressionId fullId = new ExpressionId((scope != null ? scope : "") + relativeId.getName());
          map.put(relativeId, fullId);
          Debugger.println("Environment", "resolve", "Relative:" + relativeId + ", changed to " + fullId);
        }
      }

      // The rewrite goes into a clone, which is then rebound under the same id in env's top
      // context.
      Abstraction newAbst = (Abstraction) abstraction.createClone();
      newAbst.setBody(newAbst.getBody().rebuild(map));

      env.bind(id, newAbst);
    }

    if (subEnvironment != null) {
      // Modules extend the scope with a dot: a top-level id 'a' gives 'a', and a module 'b' inside
      // it gives 'a.b' for the members of 'b'.
      String fullName =   (scope != null ? scope + "." : "")
                        + id.getName();

      for (Iterator iterator = subEnvironment.keys(); iterator.hasNext(); ) {
        ExpressionId subId = (ExpressionId) iterator.next();

        resolveLocals(fullName, subId, subEnvironment);
      }
    }
  }


  public Environment createClone() {
    // The clone has a single context holding deep copies of the top context's abstractions and
    // sub-environments. Lower contexts are not carried over.
    EnvironmentImpl clone = new EnvironmentImpl();

    Iterator i = keys();
    for (; i.hasNext(); ) {
      ExpressionId id = (ExpressionId) i.next();
      Abstraction abstraction = null;
      try {
        abstraction = lookup(id);
      }
      catch (IdNotFoundException e) {}

      Environment subEnvironment = null;
      try {
        subEnvironment = lookupSub(id);
      }
      catch (IdNotFoundException e) {}

      ExpressionId clonedId = (ExpressionId)id.createClone();
      if (abstraction != null) clone.bind(clonedId, (Abstraction)abstraction.createClone());
      if (subEnvironment != null) clone.bind(clonedId, subEnvironment.createClone());
    }

    return clone;    
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();

    sb.append(stack.toString());

    return sb.toString();
  }

  public static void main(String[] args) {
    try {
      Environment env = new EnvironmentImpl();

      ExpressionId id = new ExpressionId("a");
      env.bind(id, new EnvironmentImpl());
      System.out.println("env=" + env);
      System.out.println("env(a)=" + env.lookup(id));

      id = new ExpressionId("b");
      Environment env1 = new EnvironmentImpl();
      env.bind(id, env1);
      System.out.println("env=" + env);
      System.out.println("env(b)=" + env.lookup(id));

      id = new ExpressionId("c");
      Environment env2 = new EnvironmentImpl();
      env1.bind(id, env2);
      env2.bind(new ExpressionId("x"), new Abstraction(null, ExpressionBoolean.getBoolean(true)));
      System.out.println("env=" + env);
      System.out.println("lookup(b.c)=" + env.lookup(new ExpressionId("b.c")));
      System.out.println("lookupSub(b.c)=" + env.lookupSub(new ExpressionId("b.c")));
      System.out.println("lookup(b.c.x)=" + env.lookup(new ExpressionId("b.c.x")));
      System.out.println("lookupSub(b.c.x)=" + env.lookupSub(new ExpressionId("b.c.x")));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private class Context {
    public List list = new LinkedList();

    public HashMap hash = new HashMap();

    public String toString() {
      return hash.toString();
    }
  }

  private class Entry {
    public Abstraction abstraction;

    public Environment subEnvironment;

    public Entry(Abstraction abstraction, Environment subEnvironment) {
      this.abstraction    = abstraction;
      this.subEnvironment = subEnvironment;
    }

    public String toString() {
      return   (abstraction != null ? abstraction + "" : "")
             + ":"
             + (subEnvironment != null ? subEnvironment + "" : "");
    }
  }


}
