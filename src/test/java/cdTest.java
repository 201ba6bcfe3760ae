/*
 * JUnit tests that drive one cd through its Swing buttons, checking which cells of the boolean
 * array forme each click flips and painting dessin onto an image to count coloured pixels. The
 * seeded Random makes every random choice repeat from run to run, and JUnit builds a fresh test
 * object, and so a fresh cd, for each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.swing.JButton;

import org.junit.Test;

public class cdTest
{
    cd c=new cd();
    { c.rnd=new Random(1); }

    // Paints the sheet on a white image of the given size and counts the pixels of the colour.
    int pixels(int w,int h,Color couleur)
    {
	// TYPE_INT_RGB reads back with full alpha, matching Color.getRGB for opaque colours.
	BufferedImage img=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
	Graphics g=img.getGraphics();
	g.setColor(Color.WHITE);
	g.fillRect(0,0,w,h);
	// The size is set before paint so dessin lays itself out for w by h.
	c.dessin.setSize(w,h);
	c.dessin.paint(g);
	int n=0;
	for (int x=0;x<w;x++) for (int y=0;y<h;y++) if (img.getRGB(x,y)==couleur.getRGB()) n++;
	return n;
    }

    // Clicks the button 60 times: each click flips one of the allowed sets of cells, e.g. "03",
    // and every allowed set comes up.
    void clicks(JButton b,List<String> permis)
    {
	Set<String> vus=new HashSet<>();
	for (int i=0;i<60;i++) {
	    // A copy, so the comparison sees the state from before the click.
	    boolean avant[]=c.forme.clone();
	    b.doClick();
	    String f="";
	    // Changed indices in ascending order, e.g. cells 0 and 3 give "03"; no change gives "",
	    // which fails the check.
	    for (int no=0;no<4;no++) if (avant[no]!=c.forme[no]) f+=no;
	    assertTrue(f,permis.contains(f));
	    vus.add(f);
	}
	assertEquals(permis.size(),vus.size());
    }

    @Test
    public void initDrawsEachCellBothWays()
    {
	Set<String> vus=new HashSet<>();
	for (int i=0;i<20;i++) {
	    c.reinit.doClick();
	    // Four cells times two values gives at most 8 strings, so 8 means each cell came up both
	    // true and false.
	    for (int no=0;no<4;no++) vus.add(no+" "+c.forme[no]);
	}
	assertEquals(8,vus.size());
    }

    @Test
    public void visibleHidesAndShowsShapes()
    {
	c.forme=new boolean[] {true,false,true,true};
	c.visible.doClick();
	assertEquals("visible",c.visible.getText());
	assertTrue(pixels(400,300,Color.BLACK)>0);
	// forme holds both values, so blue and yellow pixels appear only when shapes are shown.
	assertEquals(0,pixels(400,300,Color.BLUE)+pixels(400,300,Color.YELLOW));
	c.visible.doClick();
	assertEquals("invisible",c.visible.getText());
	assertTrue(pixels(400,300,Color.BLUE)>0 && pixels(400,300,Color.YELLOW)>0);
    }

    @Test
    public void lFlipsARowOrAColumn()
    {
	clicks(c.bl,Arrays.asList("01","23","02","13"));
    }

    @Test
    public void dFlipsADiagonal()
    {
	clicks(c.bd,Arrays.asList("03","12"));
    }

    @Test
    public void oneFlipsOneCell()
    {
	clicks(c.b1,Arrays.asList("0","1","2","3"));
    }

    @Test
    public void winShowsOnlyWhenAllCellsMatch()
    {
	c.forme=new boolean[] {true,true,true,true};
	// Red appears when all cells are equal, whichever way visible is set; one differing cell
	// removes it.
	assertTrue(pixels(400,300,Color.RED)>0);
	c.forme=new boolean[] {false,false,false,false};
	assertTrue(pixels(400,300,Color.RED)>0);
	c.visible.doClick();
	assertTrue(pixels(400,300,Color.RED)>0);
	c.forme[3]=true;
	assertEquals(0,pixels(400,300,Color.RED));
    }

    @Test
    public void sheetFitsTheShorterSide()
    {
	pixels(400,300,Color.BLACK);
	// These values satisfy 2*140+2*60=400 and 2*140+2*10=300.
	assertEquals(Arrays.asList(140,60,10,120),Arrays.asList(c.dessin.cote,c.dessin.margex,c.dessin.margey,c.dessin.cotefig));
	pixels(300,400,Color.BLACK);
	assertEquals(Arrays.asList(140,10,60,120),Arrays.asList(c.dessin.cote,c.dessin.margex,c.dessin.margey,c.dessin.cotefig));
    }
}
