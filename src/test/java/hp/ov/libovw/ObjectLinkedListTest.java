package hp.ov.libovw;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import org.junit.Test;

public class ObjectLinkedListTest
{
 @Test
 public void driverPrintsAllThenEvens()
 {
  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  PrintStream old = System.out;
  System.setOut(new PrintStream(bytes, true));
  try
  {
   ObjectLinkedList.main(new String[0]);
  }
  finally
  {
   System.setOut(old);
  }
  String out = bytes.toString().replace(System.lineSeparator(), " ").trim();
  assertEquals("1 2 3 4 5 6 7 8 9 10 2 4 6 8 10", out);
 }

 //------------------------------------------------------------------

 @Test
 public void cursorRules()
 {
  ObjectLinkedList list = new ObjectLinkedList();
  list.insert("a");
  list.insert("c");
  list.reset();
  list.insert("b0");  // before head, cursor after it
  assertEquals("a", list.remove());  // the node after the cursor
  assertEquals("c", list.remove());  // the last node: the tail moves back
  list.append("d");   // lands at the end

  // elements() walks from head wherever the cursor is, and ends
  Enumeration e = list.elements();
  assertEquals("b0", e.nextElement());
  assertEquals("d", e.nextElement());
  assertFalse(e.hasMoreElements());
  try
  {
   e.nextElement();
   fail("past the end");
  }
  catch (NoSuchElementException x) {}
 }
}
