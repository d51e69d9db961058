package hp.ov.libovw;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

// An event: its id, then its fields in the order sent. The list's cursor is
// the read position.

class OVwMsg extends ChannelMsg
{
 private ObjectLinkedList fields = new ObjectLinkedList();

 OVwMsg (int theId)
 {
  setId(theId);
 }

 //------------------------------------------------------------------

 void add (Object field)
 {
  fields.append(field);
 }

 //------------------------------------------------------------------
 // first resets the cursor and returns the first field, next the one after.
 // An int field is carried as an Integer.
 //------------------------------------------------------------------

 Object firstObject ()
 {
  fields.reset();
  return fields.nextElement();
 }

 Object nextObject () {return fields.nextElement();}

 int firstInt () {return ((Integer)firstObject()).intValue();}

 int nextInt () {return ((Integer)nextObject()).intValue();}

 //------------------------------------------------------------------
 // On the wire: the id, the byte length of the fields, then the fields as
 // one serialized block: their count, then each object.
 //------------------------------------------------------------------

 int send (MsgChannel msgChan)
 {
  try
  {
   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
   ObjectOutputStream out = new ObjectOutputStream(bytes);
   out.writeInt(fields.size());
   for (Enumeration e = fields.elements(); e.hasMoreElements();)
    out.writeObject(e.nextElement());
   out.close();
   super.send(msgChan);
   msgChan.sendInt(bytes.size());
   msgChan.sendBytes(bytes.size(), bytes.toByteArray());
   msgChan.flushQueue();
  }
  catch (Exception e) {System.out.println("in OVwMsg.send "+e.toString());}
  return 0;
 }

 //------------------------------------------------------------------

 int receive (MsgChannel msgChan)
 {
  super.receive(msgChan);
  try
  {
   byte data[] = new byte[msgChan.receiveInt()];
   msgChan.receiveBytes(data.length, data);
   ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
   for (int count = in.readInt(); count > 0; count--)
    fields.append(in.readObject());
  }
  catch (Exception e) {System.out.println("in OVwMsg.receive "+e.toString());}
  return 0;
 }
}
