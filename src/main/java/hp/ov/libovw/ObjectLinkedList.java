/*
 * Keeps a singly linked list of objects with head, tail, a count and a cursor, where the cursor is
 * the node before the element that currentElement, insert and remove act on. nextNode turns the
 * cursor into that target, giving head when the cursor is null. insert and nextElement move the
 * cursor, while append and remove leave it. MsgQueue only appends and removes with a reset cursor,
 * so it gets first-in first-out order.
 */
package hp.ov.libovw;

import java.util.Enumeration;
import java.util.NoSuchElementException;

// Linked List with a cursor

class ObjectLinkedList
{
    private ObjectListNode head;
    private ObjectListNode tail;
    /**
     * Null means before the head; otherwise it is the node last returned by nextElement or added
     * by insert.
     */
    private ObjectListNode current;
    private int count;

//------------------------------------------------------------------

    public void reset ()
    {
        current = null;
    }

//------------------------------------------------------------------

    public boolean hasMoreElements()
    {
        return (nextNode() != null);
    }

//------------------------------------------------------------------

    public Object nextElement()
    {
        if (current == null)
            current = head;
        else
            current = current.next;

        if (current == null)
            throw new NoSuchElementException();

        return current.data;
    }

//------------------------------------------------------------------

    public Object currentElement()
    {
        ObjectListNode t = nextNode();
        if (t == null)
            throw new NoSuchElementException();

        return t.data;
    }

//------------------------------------------------------------------

    public void insert (Object element)
    {
        // With a null cursor the new node takes the old head as its successor, so it is prepended;
        // otherwise it goes after the cursor.
        ObjectListNode t = new ObjectListNode (element, nextNode());

        if (current != null) 
        {
            current.next = t;
            if (current == tail)
                tail = t;
        }
        else
        {
            if (head == null)
                tail = t;
            head = t;
        }
        // Moving onto the new node keeps call order: inserting 1, 2, 3 into an empty list gives 1,
        // 2, 3.
        current = t;
        count++;
    }

//------------------------------------------------------------------

    public void append (Object element)
    {
        ObjectListNode t = new ObjectListNode (element, null);

        if (head == null)
        {
            tail = t;
            head = t;
        }
        else
        {
            tail.next = t;
            tail = t;
        }
        count++;
    }

//------------------------------------------------------------------

    public Object remove()
    {
        // Unlinks the node after the cursor and leaves the cursor where it is, so the next call
        // targets the removed node's successor.
        ObjectListNode t = nextNode();

        if (t == null)
            throw new NoSuchElementException();

        // With a null cursor the removed tail was also the head, so head and tail both become
        // null.
        if (tail == t)
            tail = current;

        if (current != null)
            current.next = t.next;
        else
            head = t.next;

        count--;

        return t.data;
    }

//------------------------------------------------------------------

    public int size ()
    {
        return count;
    }

//------------------------------------------------------------------

    public Enumeration elements()
    {
        return new ObjectListEnumeration (head);
    }

//------------------------------------------------------------------
// Test driver
//------------------------------------------------------------------

    public static void main (String args[])
    {
        ObjectLinkedList list = new ObjectLinkedList();
                                                    
        for (int i=1;i<=10;i++)
            list.insert (new Integer(i));
        
        Enumeration enumeration = list.elements();
        while (enumeration.hasMoreElements())
            System.out.println (enumeration.nextElement());

        // Removing the element after the cursor and then stepping over one leaves every second
        // element: 1 to 10 become 2, 4, 6, 8, 10.
        list.reset();
        while (list.hasMoreElements())
        {
            list.remove();
            list.nextElement();
        }

        list.reset();
        while (list.hasMoreElements())
            System.out.println (list.nextElement());
    }

//------------------------------------------------------------------

    private ObjectListNode nextNode()
    {
        if (current == null)
            return head;
        else
            return current.next;
    }
}
