#!/usr/bin/env python3
"""Unpacks the AARs that libs/pom.xml copied to <target>/aars.

Writes <target>/aar-classes.jar (every classes.jar and libs/*.jar of the AARs, first copy of an
entry wins), <target>/aar/<name>/ (each AAR's res/, assets/ and AndroidManifest.xml) and
<target>/aar/libraries.txt: one line per AAR with resources, "<package> <res folder>".

Debian's aapt (aapt 1, framework of API 29) reads the libraries' resources once the forms that
only aapt2 knows are written out the older way: a fraction <dimen> as an <item>, <id> as <item type="id">, <macro> replaced by its
value, "@id/" as "@+id/" outside values, an inline <aapt:attr> moved to a file of its own, no format on an android: attr in a
declare-styleable, and no folders for API 30 and later.
"""
import os, re, shutil, sys, zipfile
from xml.etree import ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
NEWER_ATTRS = ('lStar',)  # framework attrs after API 29 that the libraries name: left out
for prefix, uri in (('android', ANDROID), ('aapt', AAPT), ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(prefix, uri)


def unpack(target):
    aars = os.path.join(target, 'aars')
    out = os.path.join(target, 'aar')
    done = os.path.join(out, 'libraries.txt')
    if os.path.exists(done) and all(os.path.getmtime(os.path.join(aars, n)) < os.path.getmtime(done)
                                    for n in os.listdir(aars)):
        print('AARs already unpacked')
        return
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    seen = set()
    lines = []
    with zipfile.ZipFile(os.path.join(target, 'aar-classes.jar'), 'w', zipfile.ZIP_DEFLATED) as merged:
        for name in sorted(os.listdir(aars)):
            if not name.endswith('.aar'):
                continue
            dest = os.path.join(out, name[:-4])
            with zipfile.ZipFile(os.path.join(aars, name)) as aar:
                for entry in aar.namelist():
                    if entry.startswith(('res/', 'assets/')) or entry == 'AndroidManifest.xml':
                        aar.extract(entry, dest)
                    elif entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with zipfile.ZipFile(aar.extract(entry, dest)) as classes:
                            for item in classes.infolist():
                                n = item.filename
                                if n.endswith('/') or n in seen or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                                    continue
                                seen.add(n)
                                merged.writestr(item, classes.read(n))
            manifest = os.path.join(dest, 'AndroidManifest.xml')
            res = os.path.join(dest, 'res')
            if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
                package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
                lines.append((package, res))
    macros = {}
    for _, res in lines:
        for folder in os.listdir(res):
            version = re.search(r'-v(\d+)$', folder)
            if version and int(version.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, folder))
            elif folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    rewrite_values(os.path.join(res, folder, f), macros)
    for _, res in lines:
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                if f.endswith('.xml'):
                    rewrite_file(path, macros)
    with open(os.path.join(out, 'libraries.txt'), 'w') as f:
        f.write(''.join(f'{package} {res}\n' for package, res in lines))
    print(f'unpacked {len(os.listdir(out)) - 1} AARs, {len(lines)} with resources')


def rewrite_values(path, macros):
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text):
        macros[name] = value.strip()
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    for attr in NEWER_ATTRS:
        text = re.sub(rf'\s*<attr\s+name="android:{attr}"\s*/>', '', text)
    open(path, 'w', encoding='utf-8').write(text)


def resolve(value, macros):
    while value.startswith('@macro/'):
        value = macros[value[len('@macro/'):]]
    return value


def rewrite_file(path, macros):
    text = open(path, encoding='utf-8').read()
    changed = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: resolve(m.group(0), macros), text)
    changed = changed.replace('"@id/', '"@+id/')
    for attr in NEWER_ATTRS:
        changed = re.sub(rf'\s+android:{attr}="[^"]*"', '', changed)
    if 'aapt:attr' in changed:
        folder = os.path.dirname(path)
        base = os.path.splitext(os.path.basename(path))[0]
        root = ET.fromstring(changed.encode('utf-8'))
        count = 0
        for parent in root.iter():
            for child in list(parent):
                if child.tag != f'{{{AAPT}}}attr':
                    continue
                name = child.get('name')
                inline = list(child)[0]
                kind = 'anim' if inline.tag.endswith('Animator') or inline.tag in ('set',) else 'drawable'
                kind_folder = os.path.join(os.path.dirname(folder), kind if kind == 'drawable' else 'animator')
                if kind == 'drawable':
                    kind_folder = folder
                os.makedirs(kind_folder, exist_ok=True)
                file_name = f'{base}__{count}'
                count += 1
                ET.ElementTree(inline).write(os.path.join(kind_folder, file_name + '.xml'), encoding='utf-8',
                                             xml_declaration=True)
                parent.remove(child)
                attr = name.replace('android:', f'{{{ANDROID}}}')
                parent.set(attr, f'@{"drawable" if kind == "drawable" else "animator"}/{file_name}')
        changed = ET.tostring(root, encoding='unicode')
    if changed != text:
        open(path, 'w', encoding='utf-8').write(changed)


unpack(sys.argv[1])
