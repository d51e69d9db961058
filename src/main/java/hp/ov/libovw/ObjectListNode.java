/*
 * Singly linked node: data holds the element, and next holds the following node or null at the
 * end.
 */
package hp.ov.libovw;

// A node of ObjectLinkedList

class ObjectListNode
{
    Object data;
    ObjectListNode next;

//------------------------------------------------------------------

    ObjectListNode (Object data, ObjectListNode next)
    {
        this.data = data;
        this.next = next;
    }
}
