// Stand-in for the management server the plug-in runs in: the metamodel of ImageAO.
package org.fenlario.header.image;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ImageAO.class)
public class ImageAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ImageAO, String> name;
    public static volatile SingularAttribute<ImageAO, String> md5Sum;
}
