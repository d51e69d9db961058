/*
 * Enumeration over a chain of ObjectListNode links. Each nextElement returns the current node's
 * data and steps to next, and a null start gives an empty enumeration.
 */
package hp.ov.libovw;

import java.util.Enumeration;
import java.util.NoSuchElementException;

// Walks an ObjectLinkedList from the node it is given, apart from the list's cursor

class ObjectListEnumeration implements Enumeration
{
    private ObjectListNode node;

//------------------------------------------------------------------

    ObjectListEnumeration (ObjectListNode start)
    {
        node = start;
    }

//------------------------------------------------------------------

    public boolean hasMoreElements()
    {
        return (node != null);
    }

//------------------------------------------------------------------

    public Object nextElement()
    {
        // Past the last node, Enumeration's contract asks for NoSuchElementException rather than a
        // null.
        if (node == null)
            throw new NoSuchElementException();

        Object data = node.data;
        node = node.next;
        return data;
    }
}
